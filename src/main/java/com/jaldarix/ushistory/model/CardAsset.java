/*
 * Holder for one cardAsset row, built by CardAssetDatabase.query from its columns in order.
 * Statistics and flag have setters so a screen can mirror a stored change in memory; the texts and
 * image names are fixed once built, so edited text is seen only by reading the card again.
 */
package com.jaldarix.ushistory.model;

/**
 * One card: front and back text, an optional image name for each side ('' for none), its
 * statistics (1 new, 2 correct, 3 missed) and its flag (1 flagged).
 */
public class CardAsset {

	private int cardAssetId;
	private int cardSetId;
	private String cardAssetFront;
	private String cardAssetBack;
	private String cardAssetImage1;
	private String cardAssetImage2;
	private int cardAssetStatistics;
	private int cardAssetFlag;

	/**
	 * Arguments follow the COLUMNS order of CardAssetDatabase; the four String parameters can be
	 * swapped without any compile error.
	 */
	public CardAsset(int cardAssetId, int cardSetId, String cardAssetFront,
			String cardAssetBack, String cardAssetImage1, String cardAssetImage2,
			int cardAssetStatistics, int cardAssetFlag) {
		this.cardAssetId = cardAssetId;
		this.cardSetId = cardSetId;
		this.cardAssetFront = cardAssetFront;
		this.cardAssetBack = cardAssetBack;
		this.cardAssetImage1 = cardAssetImage1;
		this.cardAssetImage2 = cardAssetImage2;
		this.cardAssetStatistics = cardAssetStatistics;
		this.cardAssetFlag = cardAssetFlag;
	}

	public int getCardAssetId() {
		return cardAssetId;
	}

	public int getCardSetId() {
		return cardSetId;
	}

	public String getCardAssetFront() {
		return cardAssetFront;
	}

	public String getCardAssetBack() {
		return cardAssetBack;
	}

	public String getCardAssetImage1() {
		return cardAssetImage1;
	}

	public String getCardAssetImage2() {
		return cardAssetImage2;
	}

	public int getCardAssetStatistics() {
		return cardAssetStatistics;
	}

	public void setCardAssetStatistics(int cardAssetStatistics) {
		this.cardAssetStatistics = cardAssetStatistics;
	}

	public int getCardAssetFlag() {
		return cardAssetFlag;
	}

	public void setCardAssetFlag(int cardAssetFlag) {
		this.cardAssetFlag = cardAssetFlag;
	}
}
