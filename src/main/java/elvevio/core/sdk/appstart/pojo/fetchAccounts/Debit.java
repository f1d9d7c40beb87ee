/*
 * LinkedCard built from another LinkedCard's values, so the card can be held as a Debit inside
 * ListOfCards.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

public class Debit extends LinkedCard {
  /**
   * Same nineteen getter-to-setter copies as Credit and Prepaid; a null argument fails at the
   * first call. Any new LinkedCard property has to be added to all three constructors.
   */
  public Debit(LinkedCard linkedCard) {
    this.setId(linkedCard.getId());
    this.setCustomerId(linkedCard.getCustomerId());
    this.setBinId(linkedCard.getBinId());
    this.setCardAssociation(linkedCard.getCardAssociation());
    this.setCardUnion(linkedCard.getCardUnion());
    this.setBankName(linkedCard.getBankName());
    this.setCardNumber(linkedCard.getCardNumber());
    this.setExpiryMm(linkedCard.getExpiryMm());
    this.setExpiryYyyy(linkedCard.getExpiryYyyy());
    this.setNameOnCard(linkedCard.getNameOnCard());
    this.setNickName(linkedCard.getNickName());
    this.setCardAddedDate(linkedCard.getCardAddedDate());
    this.setCardAddedSource(linkedCard.getCardAddedSource());
    this.setCvv2(linkedCard.getCvv2());
    this.setStatus(linkedCard.getStatus());
    this.setOnUs(linkedCard.getOnUs());
    this.setPrimary(linkedCard.isPrimary());
    this.setCardType(linkedCard.getCardType());
    this.setCardUpdatedDate(linkedCard.getCardUpdatedDate());
  }
}
