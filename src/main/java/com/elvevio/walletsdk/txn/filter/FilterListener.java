/*
 * Callbacks through which the filter sheets report a choice: selected categories, one account
 * entry with an all-accounts flag, transaction types or a date range.
 */
package com.elvevio.walletsdk.txn.filter;

import filtermodel.TxnFilterItem;

import java.util.List;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.ListOfAccounts;

public interface FilterListener
{
  void onCategoryMode(List<TxnFilterItem> category);

  void onTxnMode(boolean isAllAccounts, ListOfAccounts mCardDetails);

  void onTransactionType(List<String> txnList);

  void onDateRange(int dateRangeType, String startDate, String endDate, String label);
}
