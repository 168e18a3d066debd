/*
 * Decides, for a card game with a sam mode (hands flagged isSam) and a default mode, which cards a
 * player may answer the board with, how the player's selection grows or shrinks as cards are
 * chosen or released, and whether a finished selection beats the board. getAllPlayAbleCards sorts
 * the hand by value and fills a PlayAbleData with the candidate lists for the board's hand type.
 * chooseCardHandle then uses those lists, through the choose* helpers, to rebuild the selection;
 * loseCardHandle trims it, and checkPlayAble compares it with the board. No static state is kept,
 * but most methods edit the CardArraySamTLMN objects passed in, and the list builders expect
 * value-sorted input, so getAllPlayAbleCards is meant to run before chooseCardHandle.
 */
package com.game.kaola.logicgame.phom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Every method is static and works on the CardArraySamTLMN objects it is given, often changing
 * them in place, for example sorting the hand or clearing the selection.
 */
public class LogicSamTLMN {

	/**
	 * Minimum run size asked of getStraightPairCards: THREEPAIR needs at least 6 run cards and
	 * FOURPAIR at least 8, while TWOPAIR and NONE need only the general 4.
	 */
	public enum StraightPairType {
		NONE, TWOPAIR, THREEPAIR, FOURPAIR
	};
	
	/**
	 * Demo that prints results for two sample setups, one built with gameID 1 and one with 102;
	 * the second pass calls chooseCardHandle with null playable data, which sends it into the
	 * free-selection branch.
	 */
	static public void main(String args[]) {
		
		//info tren ban
		String tableCardId[] = new String[0];
		//danh san bai tren ban
		String chooseCardId[] = new String[] {"6C","6T"};
		//bai tren tay
		String handCardId[] = new String[] { "8R","8C","9B","9C","10T","10R","13C","14B"};
		CardArraySamTLMN tableHand = new CardArraySamTLMN(1,tableCardId);
		CardArraySamTLMN chooseHand = new CardArraySamTLMN(1,chooseCardId);
		CardArraySamTLMN playerHand = new CardArraySamTLMN(1,handCardId);

		PlayAbleData playAbleData = getAllPlayAbleCards(playerHand, tableHand);
		playAbleData.playAbleCards.printCardArray();
		getAllPlayAbleCards(playerHand, chooseHand);
		playAbleData.playAbleCards.printCardArray();
		
		CardArraySamTLMN choosenCards = new CardArraySamTLMN(1);
		// The selection grows one card per call, and each call returns a new deduplicated array,
		// so the result is reassigned every time.
		choosenCards = chooseCardHandle(playerHand.get(0).cardId, playerHand, choosenCards, tableHand, playAbleData);
		choosenCards.printCardArray();
		
		choosenCards = chooseCardHandle(playerHand.get(1).cardId, playerHand, choosenCards, tableHand, playAbleData);
		
		choosenCards.printCardArray();
		
		tableCardId = new String[] { };
		//danh san bai tren ban
		chooseCardId = new String[] {"14C","15T","3C"};
		//bai tren tay
		handCardId = new String[] { "3C","4C","6R","14T","15T"};
		tableHand = new CardArraySamTLMN(102,tableCardId);
		chooseHand = new CardArraySamTLMN(102,chooseCardId);
		playerHand = new CardArraySamTLMN(102,handCardId);
		playAbleData = getAllPlayAbleCards(playerHand, tableHand);
		playerHand.printCardArray();
		playAbleData.playAbleCards.printCardArray();
		getAllPlayAbleCards(playerHand, chooseHand).playAbleCards.printCardArray();
		
		chooseHand.setHand();
		chooseHand.printCardArray();
		
		choosenCards = new CardArraySamTLMN(102);
		choosenCards = chooseCardHandle(playerHand.get(3).cardId, playerHand, choosenCards, tableHand, null);
		choosenCards.printCardArray();
		choosenCards = chooseCardHandle(playerHand.get(4).cardId, playerHand, choosenCards, tableHand, null);
		choosenCards.printCardArray();
		
	}
	
	/**
	 * Returns true when handCards is a valid hand that beats boardCards: any valid hand on an
	 * empty board, a same-type hand of equal size and higher value, a same-type buster with more
	 * cards, or one of the listed cross-type buster cases. setHand is called on each array before
	 * its handType, value and flags are read.
	 */
	public static boolean checkPlayAble(CardArraySamTLMN handCards,CardArraySamTLMN boardCards)
	{	
		handCards.setHand();
		
		if(handCards.isValid)
		{
			boardCards.setHand();
			
			if(boardCards.size() == 0)
				return true;
			
			boolean isSamHand = handCards.isSam;
			
			if(handCards.handType == boardCards.handType)
			{
				// Example: a two-card board against a two-card hand of the same type with a higher
				// value is playable; a buster of the same type also wins just by having more
				// cards, whatever the values.
				if ((handCards.value > boardCards.value && handCards.size() == boardCards.size()) || (handCards.isBuster && boardCards.size() < handCards.size()))
					return true;
			}
			else
			{
				// Across types only a buster can win, and in sam mode the sole case is an "fk"
				// hand against a single card of value 15.
				if(handCards.isBuster)
				{
					if(isSamHand)
					{
						if(boardCards.handType == "s" && boardCards.get(0).getValue() == 15 && handCards.handType =="fk")
							return true;
					}
					else
					{
						// Non-sam busters win against a single 15; against a "tk" of 15 with an
						// "fk" or at least 8 cards; against a "trk" of 15 with at least 10 cards;
						// as "fk" against a 6-card "sp"; and as an "sp" of at least 8 cards
						// against an "fk".
						if(boardCards.handType == "s" && boardCards.get(0).getValue() == 15 )
							return true;
						else if(boardCards.handType =="tk" && boardCards.get(0).getValue() == 15 && (handCards.size() >= 8 || handCards.handType == "fk"))
							return true;
						else if(boardCards.handType =="trk" && boardCards.get(0).getValue() == 15 && handCards.size() >= 10)
							return true;
						else if(boardCards.handType =="sp" && boardCards.size() == 6 && handCards.handType == "fk")
							return true;
						else if(boardCards.handType =="fk" && handCards.size() >= 8 && handCards.handType == "sp")
							return true;
					}
				}
			}
		}
		return false;
		
	}

	/**
	 * Removes loseCardId from the selection handCards and trims whatever no longer fits around it,
	 * then returns a deduplicated copy; handCards itself is edited. The card is looked up before
	 * setHand, and the branch follows the selection's handType.
	 */
	public static CardArraySamTLMN loseCardHandle(int loseCardId, CardArraySamTLMN handCards) {
		
		boolean isSamHand = handCards.isSam;
		Card loseCard = handCards.getCard(loseCardId);
		handCards.setHand();
		
		switch(handCards.handType)
		{
		
			case "sp":
	
				// For a 6-card run, or when the released face is neither the lowest nor the
				// highest face of the run, the run is cut by position; otherwise only cards of the
				// released face are dropped and the rest of the run stays.
				if(handCards.size() == 6 || (loseCard.getValue() != handCards.get(0).getValue() && loseCard.getValue() != handCards.get(handCards.size() - 1).getValue()))
				{	
					int loseCardIndex = handCards.indexOf(loseCard);
					
					// At position 2 or 4 the released card and every card whose sum value is not
					// lower are dropped, leaving the lower part of the run; any other position
					// clears the whole selection.
					if(loseCardIndex == 2)
					{
						for(int i = handCards.size() - 1 ; i >= 0; i--)
						{
							Card card = handCards.get(i);
							if(loseCard.getSumValue() <= card.getSumValue() )
								handCards.removeCard(card);
						}
					}
					else if (loseCardIndex == 4)
					{
						for(int i = handCards.size() - 1 ; i >= 0; i--)
						{
							Card card = handCards.get(i);
							if(loseCard.getSumValue() <= card.getSumValue() )
								handCards.removeCard(card);
						}
						
					}
					else
						handCards.removeAll();
					
					
				}
				else
				{		
			
					for(int i = handCards.size()-1 ; i >=0 ; i --)
					{
						Card card = handCards.get(i);
						if(loseCard.getValue() == card.getValue())
							handCards.removeCard(card);
					}
					
				}
				
				break;
	
			// In sam mode with a 15-valued card held, a release at position 3 or later truncates
			// the run from there; an earlier release clears it, but releasing the 15 while a 14 is
			// held keeps the 14, and releasing a 3 with no 14 keeps the 15.
			case "str":
	
				int loseCardIndex = handCards.indexOf(loseCard);
				Card has2InHand = handCards.have2InHand();
				if(isSamHand && has2InHand != null)
				{		
					if(loseCardIndex >= 3)
					{
						for(int i = handCards.size() -1 ; i >= loseCardIndex ; i --)
							handCards.removeCard(handCards.get(i));
						
					}
					else
					{	
						
						Card has1InHand = handCards.haveValueInHand(14);
						
						if(has1InHand != null)
						{
							handCards.removeAll();
							
							if(loseCard.getValue() == 15)
								handCards.addCard(has1InHand);					
						}
						else
						{	
							handCards.removeAll();
							
							if(loseCard.getValue() == 3)
								handCards.addCard(has2InHand);
						}
						
							
					}
					
				}
				else if(loseCardIndex == 2)
				{
					handCards.removeAll();
				}
				else
				{	
					for(int i = handCards.size() -1 ; i >= 0 ; i --)
					{
						Card card = handCards.get(i);
						if(loseCard.getSumValue() <= card.getSumValue())
							handCards.removeCard(card);
					}
					
				}
				break;
			
			default:
				
				// Other types drop the released card and every card with an equal or higher sum
				// value; for example, releasing the middle card of three distinct cards leaves
				// only the lowest.
				for(int i = handCards.size() -1 ; i >= 0 ; i --)
				{
					Card card = handCards.get(i);
					if(loseCard.getSumValue() <= card.getSumValue() )
						handCards.removeCard(card);
				}
		}
			
		return getUniqueCards(handCards);
	}
	
	/**
	 * Collects cards from playerHand, in its stored order, that extend a run upward from face
	 * valueToLift, stopping before face 15 or at the first gap unless an off-suit card has already
	 * been taken. A suitType of 0 or more asks for that suit: an off-suit card of the wanted face
	 * is taken provisionally and swapped out when a card of the wanted suit and the same face
	 * follows. Expects playerHand sorted by value.
	 */
	public static CardArraySamTLMN liftStraightCards(int valueToLift, CardArraySamTLMN playerHand,int suitType)
	{
		boolean stopWhenChangeSuit = false;
		    
		if(suitType >= 0)
			stopWhenChangeSuit = true;
		
	    CardArraySamTLMN result = new CardArraySamTLMN(playerHand.gameID);
		
		// Face 15 is never lifted, so a run asked to start there is empty.
		if(valueToLift == 15)
			return result;
		
		System.out.println( "lift straight card: " + valueToLift + " PlayerHand: " + playerHand.size());
				
		boolean changeSuited = false;
		
		for(int i = 0; i < playerHand.size() ;i++)
		{	
			Card card = playerHand.get(i);
			
			System.out.println("Hand Card Value: " + i + " - "  + card.getValue());
			
			if(card.getValue() > valueToLift)
			{
				if(changeSuited)
					result.addCard(card);
				else
					return result;
				
				if(valueToLift == 15)
					return result;
				else
					valueToLift++;
			}
			
			if(card.getValue() == valueToLift)
			{	
				if(stopWhenChangeSuit)
				{
					if(card.getTypeInt() == suitType)
					{	
						if(changeSuited)
							result.remove(result.size() - 1);
						
						result.addCard(card);
						
						valueToLift++;
						
						if(valueToLift == 15)
							return result;
					}
					else
					{
						result.addCard(card);
						
						if(valueToLift == 15)
							return result;
						
						changeSuited = true;
					}
				}
				else
				{	
					// Without a suit wish each matching face is taken in turn; for example,
					// lifting from 12 over faces 12, 13 and 14 returns three cards and stops once
					// valueToLift reaches 15.
					result.addCard(card);
					valueToLift++;
					
					if(valueToLift == 15)
						return result;
				}
			}
		}	
		
		return result;
		
	}
	
	/**
	 * Returns the new selection after choseCardId is picked, given the current selection
	 * chosenHand and the board. When the card is in playAbleData.playAbleCards, the board's
	 * handType steers the choice through the playable lists; otherwise, including when
	 * playAbleData is null, the board is ignored and the selection grows by its own type.
	 * chosenHand is edited and a deduplicated copy is returned.
	 */
	public static CardArraySamTLMN chooseCardHandle(int choseCardId, CardArraySamTLMN playerHand, CardArraySamTLMN chosenHand,CardArraySamTLMN boardCards, PlayAbleData playAbleData)
	{
		boolean isSamHand = playerHand.isSam;
		Card chosenCard = playerHand.getCard(choseCardId);
		boardCards.setHand();
		chosenHand.setHand();
		String typeHand = boardCards.handType;
		String chosenType = chosenHand.handType;
		
		
		if(playAbleData == null || playAbleData.playAbleCards.indexOf(chosenCard) == -1)
			typeHand = "";
		
		
		System.out.println("---> Choose Card handle: CardId: " + choseCardId + " ChoosenHandType: " + chosenType +" Table Hand Type: " + typeHand);
		
		switch (typeHand)
		{
			// Against a single 15, a non-15 card can only belong to a buster, so the buster helper
			// builds the selection; otherwise the chosen card replaces the whole selection.
			case "s" :
					if(boardCards.get(0).getValue() == 15 && chosenCard.getValue() != 15)
					{
						chooseBusterCard(chosenCard, playAbleData, chosenHand);
					}
					else
					{	
						chosenHand.removeAll();
						chosenHand.addCard(chosenCard);
					}
					break;
				
			case "fk":
					
			case "sp":
					
					// A board of 6 or more cards, or an "fk" board, is answered with a buster; a
					// shorter "sp" board is answered with a matching run, either swapping in a
					// same-face card or adding the chosen card with its partner.
					if(boardCards.size() >= 6 || "fk".equals(typeHand))
					{
						chooseBusterCard(chosenCard, playAbleData,chosenHand);
					}
					else
					{
						chooseAlternateStraightPair(chosenCard,playAbleData.straightPairCards,chosenHand);
					}
					
					break;
					
			case "tk":
					// Against a "tk" of 15s, a non-15 card must come from a buster, which sam mode
					// lacks, so there the selection stays unchanged. Otherwise a card from
					// pairCards either swaps into the held pair of its face or starts a fresh
					// pair.
					if(boardCards.get(0).getValue() == 15 && chosenCard.getValue() != 15)
					{
						if(!isSamHand)
							chooseBusterCard(chosenCard, playAbleData,chosenHand);
					}
					else
					{	
						if(playAbleData.pairCards.indexOf(chosenCard) != -1)
						{
							if(chosenType == "tk" && chosenHand.get(0).getValue() ==  chosenCard.getValue())
								chooseAlternateSameFaceCard(chosenCard,chosenHand);
							else
							{	
								chosenHand.removeAll();
								choosePairCards(chosenCard, playAbleData.pairCards, chosenHand);
							}
						}
						
					}
					break;
			
			case "trk":
					
					// A card of the held three's face swaps into it; any other card starts a new
					// three from threeKindCards.
					if(chosenType == "trk" && chosenHand.get(0).getValue() ==  chosenCard.getValue())
						chooseAlternateSameFaceCard(chosenCard,chosenHand);
					else
					{
						chosenHand.removeAll();
						chooseThreeKindCards(chosenCard,playAbleData.threeKindCards,chosenHand);
					}
					
					break;
			case "str":
					
					// When the selection already has the board's length, a card whose face lies
					// inside it swaps in place; any other card rebuilds the straight from it
					// through chooseStraightCards.
					if(chosenType == "str" && chosenHand.size() == boardCards.size())
					{ 
						float minValue = chosenHand.get(0).getSumValue();
						float maxValue = chosenHand.get(chosenHand.size() - 1).getSumValue();
						int chooseCardFaceValue = chosenCard.getValue();
						
						if(isSamHand)
						{
							// A sam run whose low end is 14 or more wraps, so its minimum and the
							// chosen face are taken modulo 13 (14 becomes 1, 15 becomes 2), and a
							// chosen 15 always counts as 2.
							if(minValue >= 14)
							{
								minValue =  minValue % 13;
								chooseCardFaceValue = chooseCardFaceValue % 13 ;
							}
							
							if(chooseCardFaceValue == 15)
								chooseCardFaceValue = 2;
							
						} 
						
						if(chooseCardFaceValue >= minValue && chooseCardFaceValue <= maxValue)
							chooseAlternateSameFaceCard(chosenCard,chosenHand);
						else
						{
							chosenHand.removeAll();
							chooseStraightCards(chosenCard,playAbleData.straightCards,chosenHand,boardCards);
						}
						
					}
					else
					{	
						chosenHand.removeAll();
						chooseStraightCards(chosenCard,playAbleData.straightCards,chosenHand,boardCards);
					}
										
					break;
			
			default:
					// With no board constraint, the selection's own type decides: a straight can
					// be extended, a same-face set keeps growing, and a single can become a larger
					// set, a straight pair or a run.
					switch(chosenType)	
					{
							case "str":
									// Example with a held 5-6-7 (min 5, max 7): picking a 3 clears
									// it, a 4 is appended to extend it downward, another 6 swaps
									// with the held 6, an 8 is appended after the lift call, and a
									// 10 clears the selection before being added.
									float minValue = chosenHand.get(0).getValue();
									float maxValue = chosenHand.get(chosenHand.size() - 1).getValue();
									
									int chooseCardFaceValue = chosenCard.getValue();
									
									if(isSamHand)
									{
										if(minValue >= 14)
										{
											minValue =  minValue % 13;
											chooseCardFaceValue = chooseCardFaceValue % 13 ;
										}
										
										if(chooseCardFaceValue == 15)
											chooseCardFaceValue = 2;
										
									} 
									
									if(chooseCardFaceValue < minValue - 1)
										chosenHand.removeAll();
									else  if(chooseCardFaceValue == minValue - 1)
										
									{
									}
									else if(chooseCardFaceValue >= minValue && chooseCardFaceValue <= maxValue  )
										chooseAlternateSameFaceCard(chosenCard,chosenHand);
									else if(chooseCardFaceValue == maxValue + 1)
										chosenHand.addCards(liftStraightCards(chooseCardFaceValue + 1,chosenHand,-1));
									else
										chosenHand.removeAll();
									
									chosenHand.addCard(chosenCard);
									return getUniqueCards(chosenHand);
									
							case "tk" :
							case "fk" :
							case "trk" :
									// A card of a different face starts a new set, while a card of
									// the same face joins the current one.
									if(chosenCard.getValue() !=  chosenHand.get(0).getValue())
										chosenHand.removeAll();
									
									chosenHand.addCard(chosenCard);
									return getUniqueCards(chosenHand);
									
							case "s" :
									// The single held card is compared with the new one: the same
									// face builds a larger same-face set, adjacent faces (a gap of
									// 1, or 12 between the 3 and 15 ends) start a run, and
									// anything else replaces it.
									Card choosenLastCard = chosenHand.get(0);
									System.out.println("Last choose card: " + choosenLastCard.getValue() + " card Value: " + chosenCard.getValue());
									if(chosenCard.getValue() == choosenLastCard.getValue())
									{
										chosenHand.removeAll();
										
										if(!isSamHand)
										{
											// Outside sam mode a pair may grow into a straight
											// pair: the run from getStraightPairCards is kept from
											// the chosen face upward, and only if it still has at
											// least 4 cards.
											CardArraySamTLMN straightPairList = getStraightPairCards(playerHand,0,StraightPairType.TWOPAIR);
											
											System.out.println("Straight Pair Card: " + straightPairList.size());
											straightPairList.printCardArray();
											if(straightPairList.indexOf(chosenCard) != -1)
											{
												chooseStraightPairCards(chosenCard,straightPairList,chosenHand);
												
												System.out.println("Choose Straight Pair Cards: " + chosenHand.size());
												
												for(int j = chosenHand.size() - 1; j >= 0 ; j-- )
												{
													Card card = chosenHand.get(j);
													if(card.getValue() < chosenCard.getValue())
														chosenHand.removeCard(card);
												}
												
												if(chosenHand.size() < 4)
													chosenHand.removeAll();
											}
										}
										// Failing that, other hand cards of the same face are
										// added when their suit number is higher than at least one
										// of the two selected cards.
										if(chosenHand.size() == 0)	
										{
											for(int j = playerHand.size() - 1; j >= 0 ; j-- )
											{
												Card card = playerHand.get(j);
													
												if(card != chosenCard && card != choosenLastCard && card.getValue() == chosenCard.getValue() 
																&&	(card.getTypeInt() > chosenCard.getTypeInt() || card.getTypeInt() > choosenLastCard.getTypeInt()))
												{
													chosenHand.addCard(card);
												}
											}
										}
										
										chosenHand.addCard(choosenLastCard);
									}
									else if(Math.abs(chosenCard.getValue() - choosenLastCard.getValue()) == 1 || Math.abs(chosenCard.getValue() - choosenLastCard.getValue()) == 12)
									{
										// Example: with a 5 held and a 6 picked, faceToLift is 7
										// and liftStraightCards adds 7, 8 and so on from the hand.
										// In sam mode 14 with 15 lifts from 3, and 3 with 15 lifts
										// from 4, since the run wraps through 15.
										int faceToLift =  Math.max(chosenCard.getValue(),choosenLastCard.getValue()) + 1;
										
										if(isSamHand)
										{
											int maxChosenCard = Math.max(chosenCard.getValue(),choosenLastCard.getValue());
											int minChoseCard = Math.min(chosenCard.getValue(),choosenLastCard.getValue());
											
											if(maxChosenCard == 15)
											{
												if(minChoseCard == 14)
													faceToLift = 3;
												
												if(minChoseCard == 3)
													faceToLift = 4;
											}
											
										}
										// Suit is preferred only when both selected cards share
										// one; an empty lift means the two faces cannot start a
										// run, so the selection resets to the new card.
										CardArraySamTLMN liftCards = liftStraightCards(faceToLift, playerHand, (chosenCard.getTypeInt() == choosenLastCard.getTypeInt() ? chosenCard.getTypeInt(): -1));
										
										if(liftCards.size() == 0)
											chosenHand.removeAll();
										else 
											chosenHand.addCards(liftCards);
									}
							else
								chosenHand.removeAll();
							
							chosenHand.addCard(chosenCard);
								
							return getUniqueCards(chosenHand);
							
							default:
									chosenHand.removeAll();
									chosenHand.addCard(chosenCard);
									return getUniqueCards(chosenHand);
					}
		}	
		return  getUniqueCards(chosenHand);
	}
	
	/**
	 * Rebuilds the selection as a buster that holds chosenCard: a four-of-a-kind when the card is
	 * in one, and otherwise, outside sam mode, a straight pair. When chosenHand.handType is "sp"
	 * and the card is in the straight-pair list, it is swapped or paired in instead.
	 */
	public static void chooseBusterCard(Card chosenCard, PlayAbleData playAbleData, CardArraySamTLMN chosenHand)
	{
		chosenHand.removeAll();
		
		if(playAbleData.fourOfAKindCards != null && playAbleData.fourOfAKindCards.indexOf(chosenCard) != -1)
			chooseFourOfAKindCards(chosenCard,playAbleData.fourOfAKindCards,chosenHand);
		
		if(!chosenHand.isSam)
		{
			if(chosenHand.handType == "sp" && playAbleData.straightPairCards.indexOf(chosenCard) != -1)
				chooseAlternateStraightPair(chosenCard,playAbleData.straightPairCards,chosenHand);
			else
			{	
				chosenHand.removeAll();
				
				if(playAbleData.fourOfAKindCards != null &&  playAbleData.fourOfAKindCards.indexOf(chosenCard) != -1)
					chooseFourOfAKindCards(chosenCard,playAbleData.fourOfAKindCards,chosenHand);
				else if(playAbleData.straightPairCards.indexOf(chosenCard) != -1)
					chooseStraightPairCards(chosenCard,playAbleData.straightPairCards,chosenHand);
		   }
		}
	}
	
	/**
	 * Replaces the first selected card of chosenCard's face with chosenCard, which moves to the
	 * end, and returns true; when no face matches, it changes nothing and returns false.
	 */
	public static boolean chooseAlternateSameFaceCard(Card chosenCard, CardArraySamTLMN chosenHand)
	{
		boolean canReplace = false;
		for(int j = 0;j < chosenHand.size() ; j++)
		{
			Card c = chosenHand.get(j);
			if(c.getValue()==  chosenCard.getValue())
			{	
				chosenHand.removeCard(c);
				canReplace = true;
				break;
			}
		}
		if(canReplace)
			chosenHand.addCard(chosenCard);
		
		return canReplace;
	}
	
	/**
	 * Swaps a same-face card in if one is held; otherwise appends chosenCard and its first
	 * equal-face partner from straightPairList, without clearing the rest.
	 */
	public static void chooseAlternateStraightPair(Card chosenCard, CardArraySamTLMN straightPairList, CardArraySamTLMN chosenHand)
	{
		
		if(!chooseAlternateSameFaceCard(chosenCard,chosenHand))
			choosePairCards(chosenCard, straightPairList, chosenHand);
	}
	
	
	/**
	 * Appends chosenCard and up to two more cards of its face from threeKindCards, stopping once
	 * three are in; callers clear the selection first.
	 */
	public static void chooseThreeKindCards(Card chosenCard, CardArraySamTLMN threeKindCards, CardArraySamTLMN chosenHand)
	{
		chosenHand.addCard(chosenCard);
		int count = 1;
		for(int j = 0;j < threeKindCards.size() ; j++ )
		{
		   Card card = threeKindCards.get(j);
		   
		   if (card == chosenCard)
		      continue;
		   	
		   if (card.getValue() == chosenCard.getValue())
		   {
		      chosenHand.addCard(card);
		      count++;
		   }
		    
		   if (count == 3)
		      break;
		}
	}
	
	/**
	 * Appends chosenCard and the first other card of its face in pairCards, giving at most two
	 * cards.
	 */
	public static void choosePairCards(Card chosenCard, CardArraySamTLMN pairCards, CardArraySamTLMN chosenHand)
	{
		 
		 chosenHand.addCard(chosenCard);
		
		for(int i = 0;i < pairCards.size() ; i++ )
	    {
		   Card card = pairCards.get(i);
		   
		   if (card != chosenCard)
		      if (card.getValue() == chosenCard.getValue())
		      {
		         chosenHand.addCard(card);
		         break;
		      }
	    }	
	}
	
	/**
	 * Appends a straight of the board's length built around chosenCard from the playable straight
	 * cards, first walking upward from the chosen face and then, if still short, downward from it.
	 * Sam mode treats face 15 as 2 so runs can wrap. cardStraight is expected in value order and
	 * may be re-sorted in place.
	 */
	public static void chooseStraightCards(Card chosenCard, CardArraySamTLMN cardStraight, CardArraySamTLMN chosenHand, CardArraySamTLMN boardCards)
	{
		boolean isSamHand = chosenHand.isSam;
		int turn = boardCards.size();
		int index = 0;
		Card card;
		int value,faceValue;
		int straighLength = boardCards.size();
		
		chosenHand.addCard(chosenCard);
		
		if(isSamHand)
		{	
			// A sam board starting at 14 is a wrapped run; sorting by value modulo 15 puts the 15s
			// first (15 % 15 is 0), so a walk up from a 15 meets the 3s next.
			if(boardCards.get(0).getValue() == 14)
				Collections.sort(cardStraight,new Comparator<Card>() { 
		            @Override
					public int compare(Card obj1, Card obj2) { 
		                // ## Ascending order
		                return (obj1.getValue() % 15) - (obj2.getValue() % 15);    
		            } 
		        });
		}
		
		index = cardStraight.indexOf(chosenCard);
		faceValue = chosenCard.getValue() + 1;
		
		if(isSamHand && chosenCard.getValue() == 15)
			faceValue = 3;
		
		// Walking up, each card of the next wanted face is added, further cards of a face already
		// taken are skipped, and a missing face ends the walk. Example: a chosen 5 on a 3-card
		// board with 5, 6, 6, 7 in the list adds one 6 and the 7.
		for(int i = index + 1 ; i < cardStraight.size();i++)
		{
			card = cardStraight.get(i);
			
			value = card.getValue();
			
			if(isSamHand && value == 15)
				value = 2;
			
			if(value > faceValue)
				break;
				
			if(value == faceValue)
			{	
				chosenHand.addCard(card);
				faceValue++;
				
				if(chosenHand.size() == straighLength)
					break;
			}
		}
			
		// If the top card does not beat the board's value, it is swapped for the first later card
		// in the list whose sum value does.
		Card lastCard = chosenHand.get(chosenHand.size() - 1);
		
		if(lastCard.getSumValue() < boardCards.value)
		{
			int lastIndex = cardStraight.indexOf(lastCard);
			
			chosenHand.removeCard(lastCard);
			
			for(int i = lastIndex + 1 ; i < cardStraight.size();i++)
			{
				card = cardStraight.get(i);
				
				if(card.getSumValue() > boardCards.value)
				{
					chosenHand.addCard(card);
					break;
				}	
			}
		}
		
		if(chosenHand.size() < turn)
		{	
			faceValue = chosenCard.getValue() - 1;
			index--;
			
			// Sam mode walks back, collecting faces one below the last taken, with a 15 standing
			// for face 2, and stops as soon as the length is reached.
			if(isSamHand)
			{
				for(int i = index ; i >= 0 ; i--)
				{
					card = cardStraight.get(i);
					if(card.getValue() == faceValue || (card.getValue() == 15 && faceValue == 2))
					{	
						chosenHand.addCard(card);
						faceValue--;
						
						if(chosenHand.size() == straighLength)	
							return;
					}
				}	
			}
			else if(index >= 0)
			{
				// Otherwise, each time the walk reaches a face lower than the wanted one, the card
				// seen just before it is added and the wanted face drops by one; the card at
				// position 0 is also added when the walk gets there.
				Card preLastCard = cardStraight.get(index);
				
				for(int i = index ; i >= 0 ; i--)
				{
					card = cardStraight.get(i);
					
					if(card.getValue() < faceValue )
					{	
						chosenHand.addCard(preLastCard);
						faceValue--;
						
						if(chosenHand.size() == straighLength)	
							return;
						
					}
					
					if(i == 0)
						chosenHand.addCard(card);
					
					preLastCard = card;
				}
			}
		}
		
	}
	
	/**
	 * Appends chosenCard and then, walking straightPairList in order, up to two cards of each
	 * face, with the chosen face already counting one. Example: from a list of 5, 5, 6, 6, 6, 7, 7
	 * with a 6 chosen, it yields that 6, both 5s, one other 6 and both 7s.
	 */
	public static void chooseStraightPairCards(Card chosenCard, CardArraySamTLMN straightPairList, CardArraySamTLMN chosenHand)
	{
		chosenHand.addCard(chosenCard);
		HashMap<Integer,Integer> countList = new HashMap<Integer,Integer>();
		countList.put(chosenCard.getValue(),1);
		
		for(int j = 0;j < straightPairList.size() ; j++ )
		{
		   Card card = straightPairList.get(j);
		   
		   if (card == chosenCard)
		      continue;
		   
		   int value = card.getValue();
		   
		   // The first sighting of a face starts its count at zero, so the count below is never
		   // null.
		   if(countList.get(value) == null)
			   countList.put(value, 0);
		   
		   int count = countList.get(value);
		   
		   if(count < 2)
		   {
			   chosenHand.addCard(card);
			   countList.put(value,++count);
		   }
		}
	}
	
	/**
	 * Appends every card of the chosen face found in cardList, the chosen card included when it is
	 * listed.
	 */
	public static void chooseFourOfAKindCards(Card chosenCard, CardArraySamTLMN cardList, CardArraySamTLMN chosenHand)
	{	
		for(int j = 0; j < cardList.size() ; j++ )
		{
		   Card card = cardList.get(j);
		   
		   if (card.getValue() == chosenCard.getValue())
		      chosenHand.addCard(card);
		   
		}	
	}
	
	/**
	 * Sorts handCards by value in place, reads the board's type, value and size, and fills only
	 * the PlayAbleData lists that can answer that type, leaving the others null. playAbleCards is
	 * the deduplicated union of what was found, and a board type outside these cases yields an
	 * empty playAbleCards.
	 */
	public static PlayAbleData getAllPlayAbleCards(CardArraySamTLMN handCards, CardArraySamTLMN boardTypeCards)
	{
		boolean isSamHand = handCards.isSam;
		
		
		PlayAbleData data = new PlayAbleData();
		CardArraySamTLMN playAbleCards = new CardArraySamTLMN(handCards.gameID);
	
		handCards.sortByValue();
		
		boardTypeCards.setHand();
		
		Card boardCard;
		
		float boardValue = boardTypeCards.value;
		String type = boardTypeCards.handType;
		int length = boardTypeCards.size();
		
		switch (type) 
		{
			
			// Any single with a higher sum value than the board card qualifies; against a 15, so
			// does every four-of-a-kind and, outside sam mode, every straight pair of any size.
			case "s":	
				
				System.out.println("Table Hand Card: s");
				boardCard = boardTypeCards.get(0);
				data.singleCards = new CardArraySamTLMN(handCards.gameID);
				for(int j = 0; j < handCards.size(); j++)
				{
					Card card = handCards.get(j);
					
					if (card.getSumValue() > boardCard.getSumValue())
						data.singleCards.addCard(card);
				}
					
				playAbleCards.addCards(data.singleCards);
		
				if (boardCard.getValue() == 15)
				{
					System.out.println("1 con 2");
					data.fourOfAKindCards = getFourOfAKindCards(handCards,0);
					
					playAbleCards.addCards(data.fourOfAKindCards);
					
					if(!isSamHand)
					{	
					    data.straightPairCards = getStraightPairCards(handCards,0,StraightPairType.NONE);
					    playAbleCards.addCards(data.straightPairCards);
					}
				}
				
				break;
				
			// Higher four-of-a-kinds qualify, and outside sam mode so do runs of at least four
			// pairs, whatever their value.
			case "fk":
				
				System.out.println("Table Hand Card: fk");
				System.out.println("tu quy");
				data.fourOfAKindCards = getFourOfAKindCards(handCards,boardValue);
				playAbleCards.addCards(data.fourOfAKindCards);
				
				if(!isSamHand)
				{
					data.straightPairCards = getStraightPairCards(handCards,0,StraightPairType.FOURPAIR);
					playAbleCards.addCards(data.straightPairCards);
				}
			
				break;
				
			// Pairs above the board qualify; outside sam mode, a board pair of 15s also admits
			// four-pair runs and any four-of-a-kind.
			case "tk":
				
				System.out.println("Table Hand Card: tk");
				
				System.out.println("1 doi");
				
				data.pairCards = getPairCards(handCards,boardValue);
				
				playAbleCards.addCards(data.pairCards);
					
				if(!isSamHand)
					if(boardTypeCards.get(0).getValue() == 15)
					{	
						System.out.println("doi 2");
						data.straightPairCards = getStraightPairCards(handCards,0,StraightPairType.FOURPAIR);
						data.fourOfAKindCards = getFourOfAKindCards(handCards,0);
						
						playAbleCards.addCards(data.straightPairCards);
						playAbleCards.addCards(data.fourOfAKindCards);
					}
						
				
				break;
				
				
			// Sam mode offers nothing against a straight pair. Otherwise the board's size sets how
			// many pairs the answer needs: 4 cards, 6 cards (where any four-of-a-kind also
			// qualifies), or any other size, treated as four pairs.
			case "sp":
				
				System.out.println("Table Hand Card: sp");
				
				if(isSamHand)
					break;
				
				if(boardTypeCards.size() == 4)
				{
					System.out.println("2 doi thong");
					data.straightPairCards = getStraightPairCards(handCards,boardValue,StraightPairType.TWOPAIR);
					playAbleCards.addCards(data.straightPairCards);
					playAbleCards.printCardArray();
					
				}
				else if(boardTypeCards.size() == 6)
				{
					System.out.println("3 doi thong");
					data.straightPairCards = getStraightPairCards(handCards,boardValue,StraightPairType.THREEPAIR);
					data.fourOfAKindCards = getFourOfAKindCards(handCards,0);
					playAbleCards.addCards(data.straightPairCards);
					playAbleCards.addCards(data.fourOfAKindCards);
				}
				else 
				{
					System.out.println("4 doi thong");
					data.straightPairCards = getStraightPairCards(handCards,boardValue,StraightPairType.FOURPAIR);
					playAbleCards.addCards(data.straightPairCards);
				}
				
				break;
				
			case "str":
				
				System.out.println("Table Hand Card: str");
				
				// A same-suit board is answered only from cards of its first card's suit; both
				// branches store their result in straightCards.
				if(boardTypeCards.checkSameSuit())
				{
					System.out.println("---> table hand same suit");
					data.straightCards = getStraighSameSuitCards(handCards, length ,boardValue, boardTypeCards.get(0).getTypeInt());
					playAbleCards.addCards(data.straightCards);
				}
				else
				{	
					data.straightCards = getStraighCards(handCards, length ,boardValue);
					playAbleCards.addCards(data.straightCards);
				}
				
				break;
				
			case "trk":
				
				System.out.println("Table Hand Card: trk");
				
				System.out.println("sam");
				
				// Threes whose card sum values beat the board qualify, widened to the whole face.
				data.threeKindCards = getThreeKindCards(handCards,boardValue);
				playAbleCards.addCards(data.threeKindCards);
				
				break;
			}
			
			
			data.playAbleCards = getUniqueCards(playAbleCards);
			
			return data;
			
			
	}
	
   /**
    * Returns a new array without duplicates, keeping first occurrences in order; each check is an
    * indexOf over the growing result, so the cost is quadratic.
    */
   public static CardArraySamTLMN getUniqueCards(CardArraySamTLMN data)
   {
	   CardArraySamTLMN distinct = new CardArraySamTLMN(data.gameID);
	  for (int j = 0;j < data.size() ;j++ )
	  {
	     Card card = data.get(j);
		  
	     if (distinct.indexOf(card) == -1)
	        distinct.addCard(card);
	  			
	  }
	  
	  return distinct;
   }
   
   /**
    * Returns the hand cards of one straight-pair run that meets the size asked by strPairType and
    * beats boardValue, or an empty array.
    */
   public static CardArraySamTLMN getStraightPairCards( CardArraySamTLMN handCards, float boardValue, StraightPairType strPairType)
	{
		 CardArraySamTLMN cardStraighPair = getStraighPairList(handCards);
		 CardArraySamTLMN straightPairCards = new CardArraySamTLMN(handCards.gameID);
		 
		 if(cardStraighPair.size() < 4)
			 return straightPairCards;
		 
		 if(strPairType == StraightPairType.THREEPAIR && cardStraighPair.size() < 6)
			 return straightPairCards;
		 if(strPairType == StraightPairType.FOURPAIR && cardStraighPair.size() < 8)
			 return straightPairCards;
		 
		 // A non-zero boardValue means the run must beat the board, but the value is checked only
		 // when the run has exactly the required size; a longer run is accepted as it is, so a
		 // two-pair board against a 6-card run skips the check.
		 if(boardValue != 0)
		 {
			 if(strPairType == StraightPairType.TWOPAIR && cardStraighPair.size() == 4 ||
					 strPairType == StraightPairType.THREEPAIR && cardStraighPair.size() == 6 ||
					 strPairType == StraightPairType.FOURPAIR && cardStraighPair.size() == 8)
			 {
				 straightPairCards.addCards(cardStraighPair);
				 straightPairCards.setHand();
				
				 if(straightPairCards.value <= boardValue)
				 {	
					 straightPairCards.removeAll();
					 return straightPairCards;
				 }
			 }
		 }
		 
		// Widens the run to every hand card that shares one of its faces.
		return getSameCards(cardStraighPair, handCards);
		
	}
   
	/**
	 * Lists the hand cards that can form a straight of the given length beating boardStraight.
	 * Each run from getStraightList that is long enough and tops the board is trimmed of faces too
	 * low to start a winning straight, then widened to every hand card of its faces.
	 */
	public static CardArraySamTLMN getStraighCards(CardArraySamTLMN playerHand, int length, float boardStraight)
	{
		boolean isSamHand = playerHand.isSam;
		ArrayList<CardArraySamTLMN> cardStraight = getStraightList(playerHand);
	    CardArraySamTLMN straightCards = new CardArraySamTLMN(playerHand.gameID);
	    int boardValue = (int) boardStraight;
	    
	    for (int i = 0; i < cardStraight.size() ;i++)
	    {
	    	CardArraySamTLMN list = cardStraight.get(i);
	    	
	    	
	    	if(list.size() >= length)
	    	{
	    		float maxCardValue =list.get(list.size() -1).getSumValue();
	    		
	    		if(maxCardValue <= boardStraight)
	    			continue;
	    		
	    		int minCardValue =  list.get(0).getValue();
	    		
	    		// A sam run that starts at 14 or 15 is wrapped, so its first face is shifted down
	    		// by 13 to count from 1.
	    		if(isSamHand && minCardValue >= 14)
	    		{
	    			minCardValue = minCardValue - 13;
	    			
	    		}
	    		
	    		// Faces from the run's minimum up to boardValue - length (one face more in sam
	    		// mode) are dropped, highest index first so lower indices stay valid. Example:
	    		// with boardValue 7, length 3 and a run from 3, lastFaceValue is 4, so indices 1
	    		// then 0 go and the run starts at 5.
	    		int lastFaceValue = boardValue - length;
	    		
	    		if(isSamHand)
	    			lastFaceValue += 1;
	    		
	    		for(int j = lastFaceValue; j >= minCardValue;j--)
	    		{
	    			list.removeCardAt(j - minCardValue);
	    		}

	    		if(isSamHand)
	    			straightCards.addCards(getSameCards(list, playerHand));
	    		else
	    		{
	    			// If the card at position length-1 still sits below the board, the lowest
	    			// remaining face cannot start a winner either, so it is dropped.
	    			if(list.get(length - 1).getSumValue() < boardStraight)
	    				list.removeCardAt(0);
	    			
	    			CardArraySamTLMN sameCardList =  getSameCards(list,playerHand);
		    		
		    		CardArraySamTLMN sortSameCardList = new CardArraySamTLMN(playerHand.gameID,sameCardList);
		    		
		    		sortSameCardList.sortByValue();
		    		
		    		// When the run covers exactly the board's faces, top-face cards that do not
		    		// beat the board are removed, walking down from the highest card until a lower
		    		// face appears.
		    		if(list.get(0).getValue() == boardValue - length + 1 && list.size() == length)
		    			for(int m = sortSameCardList.size() - 1;m >= 0 ; m--)
		    			{
		    				Card card = sortSameCardList.get(m);
		    				
		    				if(card.getValue() <= boardValue)
		    				{
		    					if(card.getValue() < boardValue)
		    						break;
		    					
		    					if(card.getSumValue() <= boardStraight)
					    			sortSameCardList.removeCard(card);
		    				}	
		    			}
		    		
		    		straightCards.addCards(sortSameCardList);
	    		}
	    	}
	    }
	    
		return straightCards;
	}
	
	/**
	 * Works like getStraighCards but is limited to suitedType: other suits are removed from a copy
	 * of the hand, runs of at least length whose top beats the board are kept whole, and when a
	 * run matches the board's faces exactly, its top-face cards that do not beat the board are
	 * dropped.
	 */
	public static CardArraySamTLMN getStraighSameSuitCards(CardArraySamTLMN playerHand, int length, float boardStraight, int suitedType)
	{
		CardArraySamTLMN sameSuitCards  = new CardArraySamTLMN(playerHand);
		for(int i = sameSuitCards.size() - 1 ; i >= 0 ; i--)
		{
			Card card = sameSuitCards.get(i);
			
			if(card.getTypeInt() != suitedType)
				sameSuitCards.removeCard(card);
		}
		
	
		int boardValue = (int) boardStraight;
		
		ArrayList<CardArraySamTLMN> cardStraight = getStraightList(sameSuitCards);
	    CardArraySamTLMN straightCards = new CardArraySamTLMN(playerHand.gameID);
	    
	    for (int i = 0; i < cardStraight.size() ;i++)
	    {
	    	CardArraySamTLMN list = cardStraight.get(i);
	    	
	    	if(list.size() < length )
	    		continue;
	    	else if(list.get(list.size() - 1).getSumValue() <= boardStraight)
	    		continue;
	    	else
	    	{ 
	    		CardArraySamTLMN sameCardList  = new CardArraySamTLMN(playerHand.gameID,list);
	    		
	    		if(list.get(0).getValue() == boardValue - length + 1  && list.size() == length)
	    			for(int m = sameCardList.size() - 1;m >= 0 ; m--)
	    			{
	    				Card card = sameCardList.get(m);
	    				
	    				if(card.getValue() <= boardValue)
	    				{
	    					if(card.getValue() < boardValue)
	    						break;
	    					
	    					if(card.getSumValue() <= boardStraight)
				    			sameCardList.removeCard(card);
	    				}	
	    			}
	    		
	    		straightCards.addCards(sameCardList);
	    	}
	    }
	    
		return straightCards;
	}
	
	/**
	 * Keeps the pair cards whose own sum value beats boardValue (all of them when it is 0), then
	 * widens to every hand card of those faces, so a face with only one winning card still brings
	 * its partner.
	 */
	public static CardArraySamTLMN getPairCards( CardArraySamTLMN handCards, float boardValue)
	{
		
		CardArraySamTLMN pairList = getPairList(handCards);
		CardArraySamTLMN pairCards = new CardArraySamTLMN(handCards.gameID);
		 
		 for(int i = 0; i< pairList.size();i++)
		 {
			 Card card = pairList.get(i);
			 
			 if(boardValue == 0 || card.getSumValue() > boardValue)
				 pairCards.addCard(card);
		 }
		
		return getSameCards(pairCards,handCards);
		
	}
	
	/**
	 * Same filtering as getPairCards, applied to the three-card groups.
	 */
	public static  CardArraySamTLMN getThreeKindCards( CardArraySamTLMN handCards, float boardValue)
	{
		CardArraySamTLMN threeList = getThreeList(handCards);
		CardArraySamTLMN threeCards = new CardArraySamTLMN(handCards.gameID);
		 
		 for(int i = 0; i< threeList.size();i++)
		 {
			 Card card = threeList.get(i);
			 
			 if(boardValue == 0 || card.getSumValue() > boardValue)
				 threeCards.addCard(card);
		 }
		 
		 return getSameCards(threeCards,handCards);
		 
	}

	/**
	 * No widening is done here, since each listed face already comes with its four cards.
	 */
	public static  CardArraySamTLMN getFourOfAKindCards( CardArraySamTLMN handCards, float boardValue)
	{
		CardArraySamTLMN fourList = getFourOfAKindList(handCards);
		CardArraySamTLMN fourCards = new CardArraySamTLMN(handCards.gameID);
		 
		 for(int i = 0; i< fourList.size();i++)
		 {
			 Card card = fourList.get(i);
			 
			 if(boardValue == 0 || card.getSumValue() > boardValue)
				 fourCards.addCard(card);
		 }
		
		return fourCards;
	}
	
	/**
	 * Returns a value-sorted copy of cardList plus every other hand card whose face occurs in
	 * cardList; an empty cardList is returned as the same object.
	 */
	public static CardArraySamTLMN getSameCards(CardArraySamTLMN cardList, CardArraySamTLMN playerHand)
	{
		if (cardList.size() == 0)
			return cardList;
		
		CardArraySamTLMN distinct = new CardArraySamTLMN(cardList);
		
		for (int j = 0; j< playerHand.size();j++)
		{
			Card card = playerHand.get(j);
			
		    if (cardList.indexOf(card) == -1)
		    {
		    	for (int k = 0; k < cardList.size();k++)
		    	{
		            Card card2 = cardList.get(k);
		            
		            if (card.getValue() == card2.getValue())
		            {
		               
		            	distinct.addCard(card);
		               break;
		            }	
		        }
		    } 	
		}
		
		distinct.sortByValue();
		
		return distinct;
		
	}
	
	/**
	 * Keeps one card per face, the last of each group of equal faces, in ascending order; the
	 * input must be sorted by value so equal faces sit together. Example: a 5, a second 5 and a 7
	 * give the second 5 and the 7.
	 */
	public static CardArraySamTLMN getUniqueFaceList(CardArraySamTLMN cards) 
	{
		CardArraySamTLMN lstUniqueValue = new CardArraySamTLMN(cards.gameID);
		
		int c = 0;
		for (int i = cards.size() - 1; i >= 0; i--) 
		{
			Card card = cards.get(i);
			if (card.getValue() != c) 
			{
				c = card.getValue();
				lstUniqueValue.addCardAt(card, 0);
			}
		}
		return lstUniqueValue;
	}
	
	/**
	 * Splits the hand's distinct faces into runs of at least three consecutive faces, one
	 * CardArraySamTLMN per run; in sam mode a run may wrap from 14 and 15 into 3.
	 */
	public static  ArrayList<CardArraySamTLMN> getStraightList(CardArraySamTLMN cards) 
	{
		boolean isSam = cards.isSam;
		
		CardArraySamTLMN lstValue = getUniqueFaceList(cards);
		
		ArrayList<CardArraySamTLMN> straightList = new ArrayList<>();
		
		// Fewer than three distinct faces cannot form a run, so an empty list is returned.
		if(lstValue.size() < 3)
			return straightList;
		
		CardArraySamTLMN tmpCardList = new CardArraySamTLMN(cards.gameID);
		
		boolean have2 = false;
		
		Card card, nextCard;
		
		for (int i = 0, size = lstValue.size(); i < size; i++) 
		{
			card = lstValue.get(i);
			nextCard = null;
			
			if (i < size - 1 )
				nextCard = lstValue.get(i + 1);
			
			// A run continues only while the next face is one higher and is not 15, so a 15 never
			// joins the end of a run here.
			if (nextCard != null && card.getValue() + 1 == nextCard.getValue() && nextCard.getValue() != 15)
				tmpCardList.addCard(card);
			else 
			{
				tmpCardList.addCard(card);
				
				if (tmpCardList.size()>= 3)
				{	
					// A sam run of three or more that starts at 3 gets the hand's 15 put in front,
					// and then a 14 ahead of it; for example, faces 3, 4, 5, 9, 14, 15 give 14,
					// 15, 3, 4, 5.
					if(isSam)
					{
						if(tmpCardList.get(0).getValue() == 3)
						{
							Card max = lstValue.get(lstValue.size() - 1);
							
							if(max.getValue() == 15)
							{
								tmpCardList.addCardAt(max,0);
								
								max = lstValue.get(lstValue.size() - 2);
								
								if(max.getValue() == 14)
									tmpCardList.addCardAt(max, 0);
							}
							
							// have2 is set whenever such a run starts at 3, which skips the wrap
							// fallback below.
							have2 = true;
							
						}
					}
					
					straightList.add(tmpCardList);
				}
				tmpCardList = new CardArraySamTLMN(cards.gameID);
			}
		}
		
		//in sam the 2 can lead a straight: [A-]2-3[-4]
		if(isSam && !have2 )
		{	
			tmpCardList = new CardArraySamTLMN(cards.gameID);
			Card max = lstValue.get(lstValue.size() - 1);
			Card min = lstValue.get(0);
			
			if(max.getValue() == 15 && min.getValue() == 3)
			{
				tmpCardList.addCard(max);
				tmpCardList.addCard(min);
				
				max = lstValue.get(lstValue.size() - 2);
				min = lstValue.get(1);
				
				if(max.getValue() == 14)
				    tmpCardList.addCardAt(max,0);
					
				if(min.getValue() == 4)
					tmpCardList.addCard(min);
			   	
			}
			if(tmpCardList.size() >= 3)
			   straightList.add(tmpCardList);
		}
		
		return straightList;
	}
	
	/**
	 * Finds the first two adjacent faces in the pair list, skipping a pair that would run into 15,
	 * and returns their four cards with the higher pair first.
	 */
	public static CardArraySamTLMN getTwoPairList( CardArraySamTLMN cards )
	{
		int i = 0, j = 0;
		
		CardArraySamTLMN cardPairList = getPairList(cards);
		
		CardArraySamTLMN cardStraghtPairList = new CardArraySamTLMN(cards.gameID);
		
		int size = cardPairList.size();
		
		Card nextCard;
		
		while (i < size - 2)
		{
			Card card =  cardPairList.get(i);
			// The pair list holds two cards per face, so index i+2 is the first card of the next
			// face.
			nextCard = cardPairList.get(i + 2);
		    
			if(nextCard.getValue() == 15 || card.getValue() + 1 != nextCard.getValue())
			{
				i += 2;
				continue;
			}
			
			for (; j < 4; j++)  //add luon ca doi
				cardStraghtPairList.addCard(cardPairList.get(i + 3 - j));
			
			if(i + 2 < size && cardPairList.get(i+2).getValue() != 15 && nextCard.getValue() + 1 == cardPairList.get(i+2).getValue())
			{	
				cardStraghtPairList.addCard(cardPairList.get(i+2));
				cardStraghtPairList.addCard(cardPairList.get(i+3));
			}
			
			break;
		}
		
		return cardStraghtPairList;

	}

	/**
	 * Returns one run of consecutive pairs from the value-sorted hand: the latest two-pair run
	 * found or, as soon as a third consecutive pair appears, a three-pair run, extended to four
	 * pairs when a fourth continues it. Pairs of 15 never join.
	 */
	public static CardArraySamTLMN getStraighPairList( CardArraySamTLMN cards )
		{
			int i = 0, j = 0, count = 0;
			
			CardArraySamTLMN cardPairList = getPairList(cards);
			
			CardArraySamTLMN cardStraghtPairList = new CardArraySamTLMN(cards.gameID);
			
			Card nextCard;
			
			//the pair list holds two cards per face, so step by whole pairs
			for (i = 0 ; i < cardPairList.size() - 2 ; i += 2)
			{
				Card card =  cardPairList.get(i);
				nextCard = cardPairList.get(i+2);
			    
			    if(nextCard.getValue() == 15)
			    	continue;
			    
		    	if (card.getValue() + 1 == nextCard.getValue())
			    {
			    	count += 1;
			    	
			        if (count == 1)
			        {
			        	// The first link of a run restarts the list with both pairs, so a later
			        	// two-pair run replaces an earlier one.
			        	cardStraghtPairList.removeAll();
			        	for (j = 0; j < 4; j++)  //add luon ca doi
			        	{
			        		cardStraghtPairList.addCard(cardPairList.get(i + 3 - j));
			        	}
			        }
			        else if (count == 2)
			        {
			            // Example: pairs of 5, 6, 7, 8 and 9 return the cards of 5 to 8, because
			            // the list is capped at four pairs.
			            for (j = 0; j < 2; j++) //only add the next adjacent pair
			            	cardStraghtPairList.addCard(cardPairList.get(i + 3 - j));
			            
			            //add the fourth pair if it continues the run
			            if(i + 4 < cardPairList.size() && cardPairList.get(i+4).getValue() != 15 && nextCard.getValue() + 1 == cardPairList.get(i+4).getValue() )
			            {
			            	cardStraghtPairList.addCard(cardPairList.get(i+4));
			   
			            	cardStraghtPairList.addCard(cardPairList.get(i+5));
			            }
			             
			            return cardStraghtPairList;
			        }
				   
			    }
			    else
			    	count = 0;
			}
			
			return cardStraghtPairList;

		}
		
		/**
		 * Scans the value-sorted cards for four equal faces in a row, adding them when position i
		 * holds the last card of that face.
		 */
		public static CardArraySamTLMN getFourOfAKindList(CardArraySamTLMN cards)
		{
			CardArraySamTLMN fourOfAKindList = new CardArraySamTLMN(cards.gameID);
			
			for (int i = 3; i < cards.size(); i++)
			{
				if (cards.get(i).getValue() == cards.get(i - 1).getValue() && cards.get(i).getValue() == cards.get(i - 2).getValue() && cards.get(i).getValue() == cards.get(i - 3).getValue())
				{
					if (i == cards.size() - 1 || cards.get(i).getValue() != cards.get(i + 1).getValue())
					{	
						fourOfAKindList.addCard(cards.get(i - 3));
						fourOfAKindList.addCard(cards.get(i - 2));
						fourOfAKindList.addCard(cards.get(i - 1));
						fourOfAKindList.addCard(cards.get(i));
						
					}
				}
			}
			return fourOfAKindList;
		}
		
		
		/**
		 * A face held four times also counts, contributing its last three cards, since only the
		 * final three of the group are checked.
		 */
		public static CardArraySamTLMN getThreeList(CardArraySamTLMN cards)
		{
			CardArraySamTLMN threeList = new CardArraySamTLMN(cards.gameID);
			for (int i = 2; i < cards.size(); i++)
			{
				if (cards.get(i).getValue() == cards.get(i - 1).getValue() && cards.get(i).getValue() == cards.get(i - 2).getValue())
				{
					if (i == cards.size() - 1 || cards.get(i).getValue() != cards.get(i + 1).getValue())
					{	
						threeList.addCard(cards.get(i - 2));
						threeList.addCard(cards.get(i - 1));
						threeList.addCard(cards.get(i));
						
					}
				}
			}
			return threeList;
		}
		
		/**
		 * Each face held two or more times adds its last two cards, so the result comes in face
		 * pairs in input order, a layout the pair-run helpers rely on.
		 */
		public static CardArraySamTLMN getPairList(CardArraySamTLMN cards)
		{
			CardArraySamTLMN pairList = new CardArraySamTLMN(cards.gameID);
			
			for (int i = 1; i < cards.size(); i++)
			{
				if (cards.get(i).getValue() == cards.get(i - 1).getValue())
				{
					if (i == cards.size() - 1 || cards.get(i).getValue() != cards.get(i + 1).getValue())
					{	
						pairList.addCard(cards.get(i - 1));
						pairList.addCard(cards.get(i));	
					}
				}
			}
			
			return pairList;
		}
		
			/**
			 * Result of getAllPlayAbleCards: each list stays null unless the board type called for
			 * it, so readers need the board type or a null check before using one.
			 */
			public static class PlayAbleData
			{
				public CardArraySamTLMN singleCards = null;
				public CardArraySamTLMN pairCards = null;
				public CardArraySamTLMN threeKindCards = null;
				public CardArraySamTLMN fourOfAKindCards = null;
				public CardArraySamTLMN straightCards = null;
				public CardArraySamTLMN straightSameSuitCards = null;
				public CardArraySamTLMN straightPairCards = null;
				public CardArraySamTLMN playAbleCards = null;
			}
	 
}
