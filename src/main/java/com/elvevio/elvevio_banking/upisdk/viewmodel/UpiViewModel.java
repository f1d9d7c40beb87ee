package com.elvevio.elvevio_banking.upisdk.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * State of the UPI module shared by the payment screens of one activity.
 */
public class UpiViewModel extends ViewModel {
}
