package com.jaldarix.ushistory.model;

/**
 * A named set of cards. The checked state is the start screen's selection, not stored.
 */
public class CardSet {

	private int cardSetId;
	private String cardSetName;
	private boolean checked;

	public CardSet(int cardSetId, String cardSetName) {
		this.cardSetId = cardSetId;
		this.cardSetName = cardSetName;
	}

	public int getCardSetId() {
		return cardSetId;
	}

	public String getCardSetName() {
		return cardSetName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
