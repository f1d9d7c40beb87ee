/*
 * Carries the terms of a recurring payment as a serializable bean of plain getters and setters:
 * expiry, minimum, maximum and top-up amounts, subscriber name and id, a description, and whether
 * the amount may vary.
 */
package com.elvevio.iapsdk.api.model.init;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class's
 * members, and any member change alters it.
 */
public class RecurringPaymentDetails implements Serializable
{

  /**
   * Numeric fields are primitives, so any left unset read as 0 and variablePayment reads false; a
   * 0 cannot be told apart from an absent value.
   */
  private long expiryDate;

  private long maxAmount;

  private long minAmount;

  private String subscriberName;

  private String subscriberId;

  private String subscriptionDesc;

  private long topUpAmount;

  private boolean variablePayment;

  public long getExpiryDate()
  {
    return expiryDate;
  }

  public long getMaxAmount()
  {
    return maxAmount;
  }

  public long getMinAmount()
  {
    return minAmount;
  }

  public String getSubscriberId()
  {
    return subscriberId;
  }

  public String getSubscriberName()
  {
    return subscriberName;
  }

  public String getSubscriptionDesc()
  {
    return subscriptionDesc;
  }

  public long getTopUpAmount()
  {
    return topUpAmount;
  }

  public boolean isVariablePayment()
  {
    return variablePayment;
  }

  public void setExpiryDate(long expiryDate)
  {
    this.expiryDate = expiryDate;
  }

  public void setMaxAmount(long maxAmount)
  {
    this.maxAmount = maxAmount;
  }

  public void setMinAmount(long minAmount)
  {
    this.minAmount = minAmount;
  }

  public void setSubscriberId(String subscriberId)
  {
    this.subscriberId = subscriberId;
  }

  public void setSubscriberName(String subscriberName)
  {
    this.subscriberName = subscriberName;
  }

  public void setSubscriptionDesc(String subscriptionDesc)
  {
    this.subscriptionDesc = subscriptionDesc;
  }

  public void setTopUpAmount(long topUpAmount)
  {
    this.topUpAmount = topUpAmount;
  }

  public void setVariablePayment(boolean variablePayment)
  {
    this.variablePayment = variablePayment;
  }

}
