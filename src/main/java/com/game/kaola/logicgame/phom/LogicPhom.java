/*
 * Sorts a hand into matches and answers questions about it. getAvailableMatch picks the
 * arrangement whose leftover cards have the lowest face value, sortPlayerHand orders a hand around
 * that arrangement, sendCard finds which hand cards fit other players' matches, and
 * checkAbleToTake and getTakableCard, with the checkCardUseable family, return numeric codes that
 * decide whether a card can be taken. A match is a CardArrayPhom whose type is 1 for a same-type
 * run of consecutive values, 2 for same-value cards, or 3 for both at once, with kindHand and
 * straightHand holding the two parts. Cards in listCardsVu act as anchors: getWinCardMatch builds
 * one match around each of them, and those matches feed getFreePossibleMatch and checkCardUseable.
 * getAvailableMatch and sendCardUuTien change shared CardArrayPhom objects in place and put
 * removed or sent cards back before they return.
 */
package com.game.kaola.logicgame.phom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogicPhom {

	/**
	 * Builds sample hands from strings, runs them through getAvailableMatch, sendCard,
	 * getTakableCard and sortPlayerHand, and prints each result.
	 */
	public static void main(String[] args) {

		System.out.println(0.09000015f);
		
		
		String[] cardVu = { "5T", "6T" };
		
		
		String[] playerHand1 = { "5T","5B","5C" , "6R", "6C",  "7R", "8R","6B", "6T" };

		MatchResult result1 = LogicPhom.getAvailableMatch(new CardArrayPhom(playerHand1), cardVu);
		result1.printResult();
		
		String[] cardNull = { };
		String[] playerHand2 = {"5T","3B","4R", "6R", "2C", "1R", "8R", "6B", "12T"};

		MatchResult result2 = LogicPhom.getAvailableMatch(new CardArrayPhom(playerHand2), cardNull);
		result2.printResult();
		
		String[] cardThang = { "9R", "5R", "10R" };
		Map<String, ArrayList<CardArrayPhom>> mapMatches = new HashMap<String, ArrayList<CardArrayPhom>>();
		mapMatches.put("player01", result1.resultMatchs);
		
		// result1.resultMatchs holds the matches chosen for playerHand1, so this checks which of
		// the three cards fit them; each printed entry is a card id, the owner key and the match
		// index.
		Map<Integer,String[]> resultSendCard = LogicPhom.sendCard(new CardArrayPhom(cardThang), mapMatches);

		for (Integer keyCard : resultSendCard.keySet()) {
			System.out.println("Quan Gui: " + keyCard + " Phom Cua: "
					+ resultSendCard.get(keyCard)[0] + " Phom So: "
					+ resultSendCard.get(keyCard)[1]);
		}
		
		
		String[] cardNull1 ={};
		String[] playerHand3 = { "5T", "5B", "6R", "7R", "6T" };
		
		Card quan5 = new Card(0, 5, 2);
		// The card to take is a new Card object outside the hand, which getPossibleMatch accepts
		// when the hand holds at least two cards.
		CardArrayPhom takenCard = getTakableCard(quan5, new CardArrayPhom(playerHand3),
				cardNull1);
		if (takenCard != null) {
			takenCard.printCardArray();
		}

		String[] cardNull2 = {};
		String[][] playerHand = {
				{"5T","5C","7T","7R", "2T", "3R", "4T","4R","6R", "10C", "11C", "13C"} ,
				{"5T","5C","7T","7R", "2T", "3R", "4T","4R","6R", "10C", "11C", "13C"}};

		for (int i = 0; i < 2; i++) {
			CardArrayPhom input = new CardArrayPhom(playerHand[i]);
			CardArrayPhom result = LogicPhom.sortPlayerHand(input, cardNull2);
			System.out.print(">>> INPUT:");
			input.printCardArray();
			System.out.print(">>> RESULT:");
			result.printCardArray();
			System.out.println();
		}
	}

	/**
	 * Looks up each chosen id in the hand and evaluates only those cards; returns null if
	 * getCardsFromPlayerHand cannot find one of them.
	 */
	public static MatchResult checkPhomHa(int[] chosenCardsIds,
			List<Card> listPlayerHand, List<Integer> listCardsVu) {
		CardArrayPhom phomList = getCardsFromPlayerHand(chosenCardsIds,
				listPlayerHand);
		if (phomList == null) {
			return null;
		}

		return getAvailableMatch(phomList, listCardsVu);
	}

	public static MatchResult getAvailableMatch(List<Card> listPlayerHand,
			List<Integer> listCardsVu) {

		return getAvailableMatch(new CardArrayPhom(listPlayerHand), listCardsVu);
	}

	public static MatchResult getAvailableMatch(CardArrayPhom listPlayerHand,
			String[] listCardsVu) {

		return getAvailableMatch(listPlayerHand,
				Utility.getCardsIdFromString(listCardsVu));
	}

	// ########################## GET AVAILABLE CARD MATCH ##########################
	public static MatchResult getAvailableMatch(CardArrayPhom listPlayerHand,
			List<Integer> listCardsVu) {

		// Searches for the arrangement of the hand that leaves the lowest face value outside
		// matches. It gathers candidate matches, first those around cards vu and then free ones,
		// and lets a card sit in several candidates. It then tries every way of giving each shared
		// card to one candidate, rebuilds real matches for each choice, and keeps the best result
		// that puts every card vu inside a match.
		CardArrayPhom availableCards = new CardArrayPhom();

		ArrayList<CardArrayPhom> availableMatches = new ArrayList<CardArrayPhom>();
		CardArrayPhom duplicatedCards = new CardArrayPhom();

		// Check win matches
		CardArrayPhom[] previousWinMathes = getWinCardMatch(listPlayerHand,
				listCardsVu);

		// An entry is null when its card vu is not in the hand; every other entry is kept as
		// found, and its cards are marked so the loop below does not start a new match from them.
		for (CardArrayPhom previousMatch : previousWinMathes) {
			if (previousMatch != null) {
				availableMatches.add(previousMatch);
				availableCards.addCards(previousMatch);
			}

		}

		// Check normal matches
		int playerCardCount = listPlayerHand.size();
		for (int i = 0; i < playerCardCount; i++) {
			Card c = listPlayerHand.get(i);
			// Only the starting card is tested against availableCards, so a new match can still
			// contain cards of an earlier match; the combination search below resolves such
			// overlaps.
			if (availableCards.contains(c)) {
				continue;
			}

			// getFreePossibleMatch drops members that checkCardUseable rejects given the matches
			// around cards vu, so a free match cannot take a card those matches need.
			CardArrayPhom newMatch = getFreePossibleMatch(c, listPlayerHand,
					listCardsVu, previousWinMathes);
			if (newMatch != null && newMatch.getMatchType() != 0) {
				availableMatches.add(newMatch);
				availableCards.addCards(newMatch);
			}
		}

		// Duplicated cards in different matches
		ArrayList<CardArrayPhom> differentMatches = new ArrayList<CardArrayPhom>();

		int availableMatchCount = availableMatches.size();
		for (int i = 0; i < availableMatchCount; i++) {
			CardArrayPhom match = availableMatches.get(i);
			// The kind and straight parts of a type 3 match share their center card, so splitting
			// the match makes that card one of the duplicated cards handled below.
			if (match.getMatchType() == 3) {
				// Split a combined match into its kind and straight parts
				differentMatches.add(match.kindHand);
				differentMatches.add(match.straightHand);
			} else {
				differentMatches.add(match);
			}
		}

		Map<Integer, ArrayList<CardArrayPhom>> duplicatedCardInfo = new HashMap<Integer, ArrayList<CardArrayPhom>>();
		availableMatchCount = differentMatches.size();
		for (int i = 0; i < availableMatchCount; i++) {
			CardArrayPhom match = differentMatches.get(i);
			int matchCardCount = match.size();
			for (int j = 0; j < matchCardCount; j++) {
				Card card = match.get(j);
				int matchId = card.cardId;
				ArrayList<CardArrayPhom> cardMatches = null;
				// Maps each card id to every split match that holds it; each sighting after the
				// first appends the card to duplicatedCards, so a card in three matches is listed
				// twice there.
				if (!duplicatedCardInfo.containsKey(matchId)) {
					cardMatches = new ArrayList<CardArrayPhom>();
					duplicatedCardInfo.put(matchId, cardMatches);
				} else {
					// this is duplicated card
					duplicatedCards.addCard(card);
				}

				cardMatches = duplicatedCardInfo.get(matchId);
				cardMatches.add(match);
			}
		}

		int repeatingCardCount = duplicatedCards.size();

		// Count total combination
		int totalCombination = 1;
		int[] cardCombinationIndex = new int[repeatingCardCount];
		// totalCombination is the product of the match counts of the listed duplicated cards; with
		// no duplicates it stays 1 and the loop below runs once with no cards removed.
		for (int i = 0; i < repeatingCardCount; i++) {
			int matchId = duplicatedCards.get(i).cardId;
			int matchCount = duplicatedCardInfo.get(matchId).size();
			totalCombination *= matchCount;
			cardCombinationIndex[i] = 0;
		}

		ArrayList<CardArrayPhom> finalMatches = new ArrayList<CardArrayPhom>();
		CardArrayPhom finalTrashHand = new CardArrayPhom();
		// Both best values start at 969 and a combination replaces one only with a strictly lower
		// face value. If no combination passes the card vu test, the result has no matches, an
		// empty trash hand and both values still at 969.
		int finalValuePoint = 969;

		int valuePerfectMomWin = 969;
		boolean isPerfectMomWin = false;
		for (int i = 0; i < totalCombination; i++) {

			// Compute present combination
			for (int j = 0; j < repeatingCardCount; j++) {
				// For the current combination, each duplicated card is removed from every match
				// except the one its index picks; the matches are changed in place and restored
				// after evaluation.
				Card duplicatedCard = duplicatedCards.get(j);
				int duplicatedCardId = duplicatedCard.cardId;
				ArrayList<CardArrayPhom> duplicatedCardMatches = duplicatedCardInfo
						.get(duplicatedCardId);
				CardArrayPhom combine = duplicatedCardMatches
						.get(cardCombinationIndex[j]);

				int duplicateMatchCount = duplicatedCardMatches.size();
				for (int k = 0; k < duplicateMatchCount; k++) {
					CardArrayPhom tmpMatch = duplicatedCardMatches.get(k);
					if (tmpMatch != combine) {
						tmpMatch.removeCard(duplicatedCard);
					}
				}
			}

			// ---- Finalize match and find the best value ----
			ArrayList<CardArrayPhom> tmpMatches = new ArrayList<CardArrayPhom>();
			CardArrayPhom winCardsTemp = new CardArrayPhom();
			availableMatchCount = differentMatches.size();
			for (int j = 0; j < availableMatchCount; j++) {
				CardArrayPhom availableMatch = differentMatches.get(j);
				// The match's winCard serves as the center only while the match still contains it;
				// a null center makes getPossibleMatch take the first real match it finds among
				// the match's cards.
				Card winCard = availableMatch.winCard;
				if (!availableMatch.contains(winCard)) {
					winCard = null; // win card is not in the match
				}

				// Finalize card in match
				CardArrayPhom finalMatch = getPossibleMatch(winCard,
						availableMatch, listCardsVu);
				if (finalMatch != null && finalMatch.getMatchType() != 0) {
					finalMatch.winCard = winCard;
					tmpMatches.add(finalMatch);
					winCardsTemp.addCards(finalMatch);

					// Check another find matches from remaining cards
					CardArrayPhom differentCards = Utility
							.getDifferentElement(availableMatch, finalMatch);
					// Cards of the candidate that the first rebuilt match did not use may form one
					// more match; only one extra match is tried per candidate.
					finalMatch = getPossibleMatch(null, differentCards,
							listCardsVu);
					if (finalMatch != null && finalMatch.getMatchType() != 0) {
						tmpMatches.add(finalMatch);
						winCardsTemp.addCards(finalMatch);
					}
				}
			}

			// Back all changed from duplicated Cards
			for (int j = 0; j < repeatingCardCount; j++) {
				// Puts each removed duplicated card back into the matches it was taken from, so
				// the next combination starts from the same candidates.
				Card duplicatedCard = duplicatedCards.get(j);
				int duplicatedCardId = duplicatedCard.cardId;
				ArrayList<CardArrayPhom> duplicatedCardMatches = duplicatedCardInfo
						.get(duplicatedCardId);
				CardArrayPhom combine = duplicatedCardMatches
						.get(cardCombinationIndex[j]);

				int duplicateMatchCount = duplicatedCardMatches.size();
				for (int k = 0; k < duplicateMatchCount; k++) {
					CardArrayPhom tmpMatch = duplicatedCardMatches.get(k);
					if (tmpMatch != combine) {
						tmpMatch.addCard(duplicatedCard);
					}
				}
			}

			// Compute next combination
			if (repeatingCardCount > 0) {
				// Works as a counter in which the first duplicated card is the fastest digit. With
				// match counts 2 and 3 the indexes run [0,0], [1,0], [0,1], [1,1], [0,2], [1,2],
				// and the last carry wraps back to [0,0] after the sixth combination.
				cardCombinationIndex[0]++;
				for (int j = 0; j < repeatingCardCount; j++) {
					int matchId = duplicatedCards.get(j).cardId;
					int matchCount = duplicatedCardInfo.get(matchId).size();
					if (cardCombinationIndex[j] >= matchCount) {
						cardCombinationIndex[j] = 0;
						if (j < (repeatingCardCount - 1)) {
							cardCombinationIndex[j + 1]++;
						}
					} else {
						break;
					}
				}
			}

			// Trash is every hand card that no rebuilt match uses.
			CardArrayPhom winCardsTemp1 = Utility.getDifferentElement(listPlayerHand, winCardsTemp);

			CardArrayPhom trashCards = new CardArrayPhom(winCardsTemp1);
			// A combination that leaves a card vu outside the matches is not valid
			boolean hasCardVuInTrash = false;
			// getCard returns non-null when the id of a card vu is among the trash cards, which
			// rejects this combination.
			int listCardVuSize = listCardsVu.size();
			for (int gg = 0; gg < listCardVuSize; gg++) {
				if (winCardsTemp1.getCard(listCardsVu.get(gg)) != null) {
					hasCardVuInTrash = true;
					break;
				}
			}

			if (!hasCardVuInTrash) {
				// Check point of current match
				int checkFaceValue = trashCards.calculateFaceValue();
				// A trash of at most one card marks a perfect result, and finalMatches switches to
				// it when its face value is lower than earlier perfect ones.
				if (winCardsTemp1.size() <= 1) {
					isPerfectMomWin = true;
					if (checkFaceValue < valuePerfectMomWin) {
						finalTrashHand = trashCards;
						valuePerfectMomWin = checkFaceValue;
						finalMatches = tmpMatches;
					}
				}
				// Once the perfect flag is set this branch stops, so resultValue reflects only the
				// combinations checked before the first perfect one.
				if (!isPerfectMomWin && checkFaceValue < finalValuePoint) {
					finalTrashHand = trashCards;
					finalValuePoint = checkFaceValue;
					finalMatches = tmpMatches;
				}
			}
		}

		// Collects the cards of all chosen matches, in match order, for
		// MatchResult.resultMatchCards.
		CardArrayPhom finalMapResult = new CardArrayPhom();
		for (int k = 0; k < finalMatches.size(); k++) {
			finalMapResult.addCards(finalMatches.get(k));

		}	
		return new MatchResult(finalMatches, finalMapResult, finalTrashHand,
				isPerfectMomWin, finalValuePoint, valuePerfectMomWin);
	}

	// ###########################################################################
	// ########################## SORT CARD ##############################
	// ###########################################################################

	public static CardArrayPhom sortPlayerHand(List<Card> listPlayerHand,
			List<Integer> listCardsVu) {

		return sortPlayerHand(new CardArrayPhom(listPlayerHand), listCardsVu);
	}

	public static CardArrayPhom sortPlayerHand(CardArrayPhom listPlayerHand,
			String[] listCardsVu) {

		return sortPlayerHand(listPlayerHand,
				Utility.getCardsIdFromString(listCardsVu));
	}

	// Sort player hand: matches first, then pairs with their connected
	// cards, then connected cards, then the remaining cards
	public static CardArrayPhom sortPlayerHand(CardArrayPhom listPlayerHand,
			List<Integer> listCardsVu) {

		// Builds the display order in four parts: the matches from getAvailableMatch, then each
		// trash pair with nearby same-type trash cards placed beside it, then chains of connected
		// trash cards, then everything left.
		MatchResult result = getAvailableMatch(listPlayerHand, listCardsVu);
		CardArrayPhom listMatches = Utility
				.mergeAllElement(result.resultMatchs);
		CardArrayPhom listZ = result.resultTrashHand;
		// listZ is the same object as result.resultTrashHand, so this sort also orders the list
		// passed to getPairList, which compares neighbouring cards.
		listZ.sortByValue();

		CardArrayPhom listPair = getPairList(result.resultTrashHand);
		CardArrayPhom listPairConnect = Utility.getDifferentElement(listZ,
				listPair); // List Z without listPair
		// Pairs are removed first, so getConnectedList groups only the other trash cards; the
		// groups are merged into listZ3, and cards that stayed single end up in listZ4.
		ArrayList<CardArrayPhom> listArrayZ = getConnectedList(listPairConnect);
		CardArrayPhom listZ3 = Utility.mergeAllElement(listArrayZ); // Connected cards without pairs

		CardArrayPhom listZ4 = Utility.getDifferentElement(listPairConnect,
				listZ3);
		CardArrayPhom listPhomPair = new CardArrayPhom();

		int pairCount = listPair.size();
		// getPairList adds cards two at a time, so c1 and c2 are a pair of equal value.
		for (int i = 0; i < pairCount; i += 2) {
			Card c1 = listPair.get(i);
			Card c2 = listPair.get(i + 1);
			int startIndex = listPhomPair.size();

			listPhomPair.addCard(c1);
			listPhomPair.addCard(c2);

			// Scanning from the end lets the card at index k be removed from listZ4 without
			// shifting the cards still to be scanned.
			for (int k = listZ4.size() - 1; k >= 0; k--) {
				Card cz = listZ4.get(k);

				boolean insertCardZFirst = isConnected(c1, cz);
				boolean insertCardZLast = isConnected(c2, cz);
				Card nearCard = null;
				if (insertCardZFirst) {
					nearCard = c1;
				}
				// isConnected needs the same type, so for a pair of different types at most one
				// flag is set; if both are set, c2 is used.
				if (insertCardZLast) {
					nearCard = c2;
				}
				if (nearCard != null) {
					// A higher card goes after the pair and a lower one before it. swapTwoElement
					// is called when the connected pair card is on the far side from cz: c1 when
					// appending after the pair, c2 when inserting before it.
					if (nearCard.getValue() < cz.getValue()) {
						listPhomPair.addCard(cz);
						if (insertCardZFirst) {
							listPhomPair.swapTwoElement(c1, c2);
						}
					} else {
						listPhomPair.addCardAt(cz, startIndex);
						if (insertCardZLast) {
							listPhomPair.swapTwoElement(c1, c2);
						}
					}
					listZ4.removeCard(cz);
				}

			}
		}

		// Appended in order: pair groups, then connected chains, then unconnected cards.
		listMatches.addCards(listPhomPair);
		listMatches.addCards(listZ3);
		listMatches.addCards(listZ4);

		return listMatches;
	}

	// ###########################################################################
	// ########################## CARD SENDING ##############################
	// ###########################################################################

	public static Map<Integer, String[]> checkSendCardData(
			int[] chosenCardsIds, List<Card> listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches) {

		// Also null when a chosen id is not in the hand. Results are keyed by card id, so a card
		// that found no match, or a repeated chosen id, makes the sizes differ and gives null.
		CardArrayPhom phomList = getCardsFromPlayerHand(chosenCardsIds,
				listPlayerHand);
		if (phomList == null) {
			return null;
		}

		Map<Integer, String[]> result = LogicPhom.sendCard(phomList, mapMatches);
		if (result.size() == chosenCardsIds.length) {
			return result;
		} else {
			return null;
		}
	}

	// ########################## SEND CARD ##############################

	public static Map<Integer, String[]> sendCard(List<Card> listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches) {
		return sendCard(new CardArrayPhom(listPlayerHand), mapMatches);
	}

	public static Map<Integer, String[]> sendCard(CardArrayPhom listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches) {
		// Prints every match of every player before the search; the printing does not affect the
		// result.
		for (String key : mapMatches.keySet()) {
			System.out.println("id ="+key);
			for (int i = 0; i < mapMatches.get(key).size(); i++) {
				mapMatches.get(key).get(i).printCardArray();
				
			}

		}

		// Both passes start from the same hand and matches because sendCardUuTien takes its sends
		// back. The pass that places more cards wins, and a tie keeps the pass that tried kind
		// matches first.
		Map<Integer, String[]> resultMap1 = sendCardUuTien(listPlayerHand,
				mapMatches, 2);

		Map<Integer, String[]> resultMap2 = sendCardUuTien(listPlayerHand,
				mapMatches, 1);

		if (resultMap1.keySet().size() < resultMap2.keySet().size()) {
			return resultMap2;
		} else {
			return resultMap1;
		}
	}

	/**
	 * Greedily sends cards to matches of the preferred type, then to the other type, then takes
	 * every sent card back and returns only the placement map.
	 */
	public static Map<Integer, String[]> sendCardUuTien(
			CardArrayPhom listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches, int matchTypeUuTien) {
		Map<Integer, String[]> resultMap = new HashMap<Integer, String[]>();
		// Any value other than 2 makes type 2 the second pass. Type 3 matches are never offered a
		// card here, because checkCardCanBeSend compares types exactly.
		int matchTypeThuCong = matchTypeUuTien == 2 ? 1 : 2;

		sendCardToAllMatch(listPlayerHand, mapMatches, resultMap,
				matchTypeUuTien);
		sendCardToAllMatch(listPlayerHand, mapMatches, resultMap,
				matchTypeThuCong);

		// -- Put all sent cards back into the player hand --
		for (Integer keyCard : resultMap.keySet()) {
			// Each entry holds the owner key and the match index as strings, which
			// undoSentCardFromOtherPlayerMatch parses to find the match again.
			String[] phom = resultMap.get(keyCard);
			undoSentCardFromOtherPlayerMatch(keyCard, listPlayerHand,
					mapMatches, phom[0], phom[1]);

		}

		return resultMap;
	}

	/**
	 * Sends the first hand card that fits any match of the given type, then restarts from the
	 * beginning, because the grown match may now accept more; for example, once 4T joins 5T 6T 7T,
	 * a 3T in hand fits too.
	 */
	public static void sendCardToAllMatch(CardArrayPhom listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches,
			Map<Integer, String[]> resultMap, int matchType) {
		int playerCardCount = listPlayerHand.size();
		for (int i = 0; i < playerCardCount; i++) {
			Card playerCard = listPlayerHand.get(i);
			String[] matchResult = checkCardCanBeSend(playerCard, mapMatches,
					matchType);
			if (matchResult != null) {
				sendCardToOtherMatch(playerCard, listPlayerHand, mapMatches,
						matchResult[0], matchResult[1], resultMap);
				sendCardToAllMatch(listPlayerHand, mapMatches, resultMap,
						matchType);
				// The outer loop's count and indexes are stale after the removal, so it stops
				// here; the recursive call has already scanned the rest. Recursion depth grows by
				// one for each sent card.
				break;
			}
		}
	}

	public static void sendCardToOtherMatch(Card sentCard,
			CardArrayPhom listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches, String userId,
			String matchId, Map<Integer, String[]> resultMap) {

		int matchIdInt = Integer.parseInt(matchId);
		CardArrayPhom match = mapMatches.get(userId).get(matchIdInt);

		// Send card to match
		match.addCard(sentCard);
		// Re-sorting keeps the first and last cards as the lowest and highest values, which
		// checkCardAddToMatch relies on for the next send.
		match.sortByValue();
		// Remove card from player hand
		listPlayerHand.removeCard(sentCard);

		// Add result
		String[] phomInfo = new String[2];
		phomInfo[0] = userId;
		phomInfo[1] = matchId;
		resultMap.put(sentCard.cardId, phomInfo);
	}

	// Add card that is sent to other player back to player hand
	public static void undoSentCardFromOtherPlayerMatch(int cardId,
			CardArrayPhom listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches, String userId,
			String matchId) {

		// Depends on the owner's match list and its indexes being unchanged since the send; the
		// card is found by id, removed, the match is re-sorted, and the card goes back to the
		// hand.
		int matchIdInt = Integer.parseInt(matchId);
		CardArrayPhom match = mapMatches.get(userId).get(matchIdInt);
		Card card = match.getCard(cardId);

		match.removeCard(card);
		match.sortByValue();

		listPlayerHand.addCard(card);
	}

	// Check player hand can be send or not
	public static boolean checkAbleToSend(List<Card> listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches) {
		return checkAbleToSend(new CardArrayPhom(listPlayerHand), mapMatches);
	}

	public static boolean checkAbleToSend(CardArrayPhom listPlayerHand,
			Map<String, ArrayList<CardArrayPhom>> mapMatches) {

		int playerCardCount = listPlayerHand.size();
		for (int i = 0; i < playerCardCount; i++) {
			Card playerCard = listPlayerHand.get(i);
			// Type 0 tests matches of every type, including the type 3 matches that sendCardUuTien
			// skips.
			String[] matchResult = checkCardCanBeSend(playerCard, mapMatches, 0);
			if (matchResult != null) {
				return true;
			}
		}

		return false;
	}

	// Check card can be send or not
	// Returns { userId, match index } or null
	// matchType = 0 means both match type can be send
	public static String[] checkCardCanBeSend(Card sentCard,
			Map<String, ArrayList<CardArrayPhom>> mapMatches, int matchType) {
		// Players are visited in the map's iteration order and matches by index; the first match
		// that accepts the card is returned.
		for (String key : mapMatches.keySet()) {
			ArrayList<CardArrayPhom> matchList = mapMatches.get(key);
			int matchListSize = matchList.size();
			for (int j = 0; j < matchListSize; j++) {
				CardArrayPhom match = matchList.get(j);
				if (matchType == 0 || match.getMatchType() == matchType) {
					if (checkCardAddToMatch(sentCard, match)) {
						return new String[] { key, Integer.toString(j) };
					}
				}
			}
		}

		return null;
	}

	// Check card can be add to match or not
	public static boolean checkCardAddToMatch(Card card, CardArrayPhom match) {

		// Check type of match
		int matchType = match.getMatchType();
		// A kind match takes any card of its value. Any other type is treated as a run and takes a
		// card of the first card's type that is one below the lowest or one above the highest
		// value; for example, 5T 6T 7T takes 4T or 8T. The match must be non-empty and sorted by
		// value.
		if (matchType == 2) {
			// Bay ngang
			if (card.getValue() == match.get(0).getValue()) {
				return true;
			}
		} else {
			// Bay doc
			if (card.getTypeInt() == match.get(0).getTypeInt()) {
				if ((card.getValue() == (match.get(0).getValue() - 1))
						|| (card.getValue() == (match.get(match.size() - 1)
								.getValue() + 1))) {
					return true;
				}
			}
		}

		return false;
	}

	// ###########################################################################
	// ########################## TAKE CARD ##############################
	// ###########################################################################

	// Get Match of winning card and check able to take card or not

	public static CardArrayPhom[] getWinCardMatch(
			List<Card> listPlayerHand, List<Integer> listCardsVu) {
		return getWinCardMatch(new CardArrayPhom(listPlayerHand), listCardsVu);
	}

	public static CardArrayPhom[] getWinCardMatch(
			CardArrayPhom listPlayerHand, String[] listCardsVu) {
		return getWinCardMatch(listPlayerHand,
				Utility.getCardsIdFromString(listCardsVu));
	}

	public static CardArrayPhom[] getWinCardMatch(
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu) {
		// Entry i belongs to listCardsVu.get(i), and checkCardUseable reads entries by that
		// position. An entry is null when its card is not in the hand or the hand is too small,
		// and it can be a type 0 match with no cards.
		CardArrayPhom[] winCardMatches = new CardArrayPhom[listCardsVu.size()];
		int cardsVuCount = listCardsVu.size();
		for (int i = 0; i < cardsVuCount; i++) {
			winCardMatches[i] = getPossibleTakenMatch(listCardsVu.get(i),
					listPlayerHand, listCardsVu);
		}

		return winCardMatches;
	}

	public static int checkAbleToTake(Card cardTake,
			List<Card> listPlayerHand,
			List<Integer> listCardsVu, CardArrayPhom[] winCardMatches) {
		return checkAbleToTake(cardTake, new CardArrayPhom(listPlayerHand),
				listCardsVu, winCardMatches);
	}

	public static int checkAbleToTake(Card cardTake,
			CardArrayPhom listPlayerHand, String[] listCardsVu,
			CardArrayPhom[] winCardMatches) {
		return checkAbleToTake(cardTake, listPlayerHand,
				Utility.getCardsIdFromString(listCardsVu), winCardMatches);
	}

	public static int checkAbleToTake(Card cardTake,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu,
			CardArrayPhom[] winCardMatches) {

		// Codes: -202 when no real match remains after filtering, 202 for a run, 201 for a kind
		// match, and 203 when both are possible.
		CardArrayPhom possibleMatch = getFreePossibleMatch(cardTake,
				listPlayerHand, listCardsVu, winCardMatches);
		if (possibleMatch == null) {
			return -202;
		}

		// Check match type
		int possibleMatchType = possibleMatch.getMatchType();
		switch (possibleMatchType) {
		case 1:
			// Check can be take in doc
			return 202;
		case 2:
			// Check can be take in ngang
			return 201;
		case 3:
			// Can take both match
			return 203;
		default:
			return -202;
		}
	}

	public static CardArrayPhom getTakableCard(Card cardTake,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu) {
		// Passing null makes getFreePossibleMatch build the matches around cards vu itself.
		return getTakableCard(cardTake, listPlayerHand, listCardsVu, null);
	}

	public static CardArrayPhom getTakableCard(Card cardTake,
			CardArrayPhom listPlayerHand, String[] listCardsVu) {
		return getTakableCard(cardTake, listPlayerHand,
				Utility.getCardsIdFromString(listCardsVu));
	}

	public static CardArrayPhom getTakableCard(Card cardTake,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu,
			CardArrayPhom[] winCardMatches) {

		CardArrayPhom possibleMatch = getFreePossibleMatch(cardTake,
				listPlayerHand, listCardsVu, winCardMatches);
		if (possibleMatch == null) {
			return null;
		}

		// Check match type
		int possibleMatchType = possibleMatch.getMatchType();
		// For a card that fits both a kind and a run, the full search decides which match gets it.
		// The card is added to a copy of the hand and to a copied card vu list, so
		// getAvailableMatch must place it, and the chosen match holding it is returned; the
		// combined match is the fallback.
		if (possibleMatchType == 3) {
			// Get result from available card match
			CardArrayPhom tmpListPlayerHand = new CardArrayPhom(listPlayerHand);
			List<Integer> tmpListCardsVu = new ArrayList<Integer>(listCardsVu);
			tmpListCardsVu.add(cardTake.cardId);
			tmpListPlayerHand.addCard(cardTake);
			MatchResult mapResult = getAvailableMatch(tmpListPlayerHand,
					tmpListCardsVu);

			int matchCount = mapResult.resultMatchs.size();
			for (int i = 0; i < matchCount; i++) {
				CardArrayPhom tmpMatch = mapResult.resultMatchs.get(i);
				if (tmpMatch.contains(cardTake)) {
					return tmpMatch;
				}
			}
			return possibleMatch;
		} else {
			return possibleMatch;
		}
	}

	public static CardArrayPhom getFreePossibleMatch(Card sentCard,
			CardArrayPhom listPlayerHand, String[] listCardsVu,
			CardArrayPhom[] winCardMatches) {

		return getFreePossibleMatch(sentCard, listPlayerHand,
				Utility.getCardsIdFromString(listCardsVu), winCardMatches);
	}

	/**
	 * Keeps only the members of the match around cardTake that the matches around cards vu can
	 * spare: each member other than cardTake must get a positive checkCardUseable code, then the
	 * match is rebuilt from those survivors. cardTake is passed as the center but not kept among
	 * the survivors, so at least two other cards must remain.
	 */
	public static CardArrayPhom getFreePossibleMatch(Card cardTake,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu,
			CardArrayPhom[] winCardMatches) {

		// Check possible match
		CardArrayPhom possibleMatch = getPossibleMatch(cardTake, listPlayerHand,
				listCardsVu);

		if (possibleMatch == null || possibleMatch.getMatchType() == 0) {
			return null;
		}

		// Create remove card list
		if (winCardMatches == null) {
			winCardMatches = getWinCardMatch(listPlayerHand, listCardsVu);
		}

		// Ignore winning cards
		CardArrayPhom tmp1 = new CardArrayPhom();
		CardArrayPhom tmp2 = new CardArrayPhom();
		int possibleMatchCount = possibleMatch.size();
		for (int i = 0; i < possibleMatchCount; i++) {
			Card c = possibleMatch.get(i);
			if (c != cardTake
					&& checkCardUseable(c, listCardsVu, winCardMatches, tmp1) > 0) {
				tmp2.addCard(c);
			}
		}

		// Check possible match again
		possibleMatch = getPossibleMatch(cardTake, tmp2, listCardsVu);
		return possibleMatch;
	}

	// Check card use able. Returns a positive value if the card is usable,
	// otherwise a value smaller or equal 0
	public static int checkCardUseable(Card card, List<Integer> listCardsVu,
			CardArrayPhom[] vuMatchs) {

		return checkCardUseable(card, listCardsVu, vuMatchs, null);
	}

	// param(trashMatch) collects trash cards (if argument not null)
	public static int checkCardUseable(Card card, List<Integer> listCardsVu,
			CardArrayPhom[] vuMatchs, CardArrayPhom trashMatch) {
		// The branch depends on how many cards vu there are: none frees the card, one checks it
		// against that card's match, two compare both matches and how they overlap, three refuse
		// any card inside the three matches, and more give -200.
		int listVuCount = listCardsVu.size();
		if (checkCardIsWinCards(card, listCardsVu)) {
			return -203; // CARD_CANT_USE_CARD_VU
		}

		switch (listVuCount) {
		case 0:
			// No card Vu
			return 204;

		case 1:
			// One card vu
			return checkCardUseable_SingleMatch(card, listCardsVu,
					vuMatchs[0]);

		case 2:

			CardArrayPhom cx = vuMatchs[0];
			CardArrayPhom cy = vuMatchs[1];

			// When only one card vu has a match, only that match limits the card.
			if (cx == null) {
				return checkCardUseable_SingleMatch(card, listCardsVu, cy);
			}
			if (cy == null) {
				return checkCardUseable_SingleMatch(card, listCardsVu, cx);
			}

			// Make sure if this card exist in any matches
			if (!cx.contains(card) && !cy.contains(card)) {
				// Safe check
				return 206;
			}

			// Check same card
			CardArrayPhom sameCards = Utility.getSameElement(cx, cy);
			// With no shared cards, the card must be usable in both matches; a match that does not
			// hold the card returns 205, which counts as usable.
			if (sameCards.size() == 0) {
				return checkCardUseable_MultiMatchNoCollide(card, listCardsVu,
						new CardArrayPhom[] { cx, cy });
			}

			// Check collide
			int matchType = cx.getMatchType() * 10 + cy.getMatchType();
			// The two types form a two-digit code; for example, a run (1) and a combined match (3)
			// give 13 or 31. In mixed cases the matches are swapped so the lower type comes first.
			switch (matchType) {
			// - Match1 == match2
			case 11:
				return checkCardUseable_TwoStraight(card, listCardsVu, cx, cy);
			case 22:
				// match # match (Normally cannot exit)
				return -200; // CARD_ERROR_UNKNOW
			case 12:
			case 21:
				// kind and straight # straight
				if (cx.getMatchType() == 2) {
					CardArrayPhom tmp = cx;
					cx = cy;
					cy = tmp;
				}
				return checkCardUseable_StraightKind(card, listCardsVu, cx, cy,
						sameCards);

			case 13:
			case 31:
				// straight # 3match
				if (cx.getMatchType() == 3) {
					CardArrayPhom tmp = cx;
					cx = cy;
					cy = tmp;
				}
				return checkCardUseable_StraightCross(card, listCardsVu, cx,
						cy, sameCards);

			case 23:
			case 32:
				// kind # 3match
				if (cx.getMatchType() == 3) {
					CardArrayPhom tmp = cx;
					cx = cy;
					cy = tmp;
				}
				return checkCardUseable_KindCross(card, listCardsVu, cx,
						cy, sameCards);

			case 33:
				// 3match # 3match
				return checkCardUseable_CrossCross(card, listCardsVu, cx, cy,
						sameCards, trashMatch);

			// This default has no return or break, so any other code, such as one involving a type
			// 0 match, falls through into case 3 and is judged as if there were three cards vu.
			default:
				// normal collide, handled like three cards vu

			}

		case 3:

			int vuMatchsLen = vuMatchs.length;
			for (int i = 0; i < vuMatchsLen; i++) {
				if (vuMatchs[i].contains(card)) {
					return -203; // CARD_CANT_USE_CARD_VU
				}
			}
			return 206;

		default:
			// More than 3 card vu
		}

		return -200; // CARD_ERROR_UNKNOW
	}

	/**
	 * For two combined matches, fewer than two shared cards give 207. With two shared cards of
	 * equal value, the card is compared with its same-value twin in the other run. Otherwise it is
	 * checked against its own match's kind part and the other match's run.
	 */
	public static int checkCardUseable_CrossCross(Card card,
			List<Integer> listCardsVu, CardArrayPhom c1, CardArrayPhom c2,
			CardArrayPhom sameCards, CardArrayPhom trashMatch) {
		// List straight maybe are not matchs
		if (sameCards.size() == 0 || sameCards.size() == 1) {
			return 207;
		}

		Card duplicatedCard1 = sameCards.get(0);
		Card duplicatedCard2 = sameCards.get(1);

		// Both duplicated cards have the same value
		if (duplicatedCard1.getValue() == duplicatedCard2.getValue()) {
			// When both shared cards have one value, a card in the first match's kind part is
			// refused outright.
			if (c1.kindHand.contains(card)) {
				return -204;// CARD_CANT_USE_KIND_OR_STRAIGHT
			}

			if (trashMatch != null && trashMatch.contains(card)) {
				// Loai con rac
				return -205; // CARD_CANT_USE_REMAINING_CARD
			}

			// CHECK DOC OR STRAIGHT
			CardArrayPhom checkMath1 = c1.straightHand;
			CardArrayPhom checkMath2 = c2.straightHand;
			if (!checkMath1.contains(card)) {
				checkMath1 = c2.straightHand;
				checkMath2 = c1.straightHand;
			}

			// Card with the same value in the other straight
			int cardValue = card.getValue();
			// Builds, as text for Utility.getCardIdFromString, the id of the card with this value
			// and the type of the other run's first card, to find the twin in that run.
			String cardSearchStr = "" + cardValue + checkMath2.get(0).getType();
			Card duplicatedCard = checkMath2.getCard(Utility
					.getCardIdFromString(cardSearchStr));
			if (duplicatedCard == null) {
				// This card is not user somewhere else
				return 208; // THIS_CARD_NOT_USE
			}

			// Check can take this card or not
			int cardCheck1 = checkCardUseable_SingleMatch(card, listCardsVu,
					checkMath1);
			int cardCheck2 = checkCardUseable_SingleMatch(duplicatedCard,
					listCardsVu, checkMath2);

			// If either the card or its twin can leave its run, the card is usable (209);
			// otherwise the twin is recorded in trashMatch when one is given, and 210 is returned.
			if (cardCheck1 > 0 || cardCheck2 > 0) {
				// One card are able to take
				return 209;
			}

			if (trashMatch != null) {
				trashMatch.addCard(duplicatedCard);
			}
			return 210; // CAN_TAKE_BOTH_2
		}

		// Normal collide
		if (duplicatedCard1.getTypeInt() == duplicatedCard2.getTypeInt()) {
			return 211; // CHECK_CARD_RESULT_SAME_TYPE_ERROR
		}

		if (!sameCards.contains(card)) {
			return 212; // THIS_CARD_IS_NOT_IN_3_MATCH
		}

		// The card is checked in the kind part of the match that holds it and in the other match's
		// run; it is usable (213) if either lets it go, otherwise -206.
		CardArrayPhom checkMath1 = c1.kindHand;
		CardArrayPhom checkMath2 = c2.straightHand;
		if (!checkMath1.contains(card)) {
			checkMath1 = c2.kindHand;
			checkMath2 = c1.straightHand;
		}

		int cardCheck1 = checkCardUseable_SingleMatch(card, listCardsVu,
				checkMath1);
		int cardCheck2 = checkCardUseable_SingleMatch(card, listCardsVu,
				checkMath2);

		if (cardCheck1 > 0 || cardCheck2 > 0) {
			// One card are able to take
			return 213;
		}

		return -206; // CHECK_RESULT_CARD_ERROR_SAME_6_CARDS

	}

	/**
	 * Called with a kind match first and a combined match second. With two or more shared cards, a
	 * shared card is refused and any other card is checked only against the combined match's run.
	 * With one shared card that can leave the kind match or the run, the card must be usable in
	 * the kind match and in the whole combined match; otherwise the combined match's kind part
	 * replaces the whole match in that test.
	 */
	public static int checkCardUseable_KindCross(Card card,
			List<Integer> listCardsVu, CardArrayPhom straightCard,
			CardArrayPhom kindCard, CardArrayPhom sameCards) {

		// Check same cards
		if (sameCards.size() != 0) {
			if (sameCards.size() != 1) {
				if (!sameCards.contains(card)) {
					// The card is not in same card list,
					// so check this card can take or drop
					return checkCardUseable_SingleMatch(card, listCardsVu,
							kindCard.straightHand);
				}
				return -207;
			}
			else {

				// Check if this single same card is able to be taken
				Card sameCard = sameCards.get(0);
				int cardCheck1 = checkCardUseable_SingleMatch(sameCard,
						listCardsVu, straightCard);
				int cardCheck2 = checkCardUseable_SingleMatch(sameCard,
						listCardsVu, kindCard.straightHand);
				if (cardCheck1 > 0 || cardCheck2 > 0) {
					// Check if another card are they able to be taken
					return checkCardUseable_MultiMatchNoCollide(card,
							listCardsVu, new CardArrayPhom[] { straightCard,
									kindCard });
				}

				else {
					return checkCardUseable_MultiMatchNoCollide(card,
							listCardsVu, new CardArrayPhom[] { straightCard,
									kindCard.kindHand });
				}

			}
		}
		// No same card is in both math
		return checkCardUseable_MultiMatchNoCollide(card, listCardsVu,
				new CardArrayPhom[] { straightCard, kindCard });
	}

	/**
	 * Called with a run and a combined match. A card in the combined match's kind part is usable
	 * (214) when that kind has four cards, or when both runs share a type and their joined list
	 * from getSameCardsTwoStraight has at least six cards; with a shared type and fewer cards it
	 * is refused (-208).
	 */
	public static int checkCardUseable_StraightCross(Card card,
			List<Integer> listCardsVu, CardArrayPhom straightMatch,
			CardArrayPhom card3, CardArrayPhom sameCards) {

		// Check same cards
		int sameCardCount = sameCards.size();
		if (card3.kindHand.contains(card)) {
			// This card is contained in kind hand of card3
			if (card3.kindHand.size() == 4) {
				return 214;
			}

			if (card3.straightHand.get(0).getTypeInt() == straightMatch.get(0)
					.getTypeInt()) {
				CardArrayPhom allCardLis = getSameCardsTwoStraight(straightMatch,
						card3.straightHand);
				if (allCardLis.size() >= 6) {
					// Can be straight and drop
					return 214;
				}

				return -208; // THIS_CARD_IS_RELATE_WITH_KIND3_MATCH
			}
		}

		// With one shared card that neither the run nor the kind part can release, the card must
		// be usable in both runs; every other case tests the card against the run alone.
		if (sameCardCount == 1) {
			Card duplicatedCard1 = sameCards.get(0);

			int cardCheck1 = checkCardUseable_SingleMatch(duplicatedCard1,
					listCardsVu, straightMatch);
			int cardCheck2 = checkCardUseable_SingleMatch(duplicatedCard1,
					listCardsVu, card3.kindHand);
			if (cardCheck1 <= 0 && cardCheck2 <= 0) {
				// Check if another card are they able to be taken
				return checkCardUseable_MultiMatchNoCollide(card, listCardsVu,
						new CardArrayPhom[] { straightMatch, card3.straightHand });
			}

		}

		return checkCardUseable_SingleMatch(card, listCardsVu, straightMatch);
	}

	/**
	 * Called with a run and a kind match that share sameCards.get(0). The card must first pass
	 * both matches on its own, or the result is -217. A card in the run is then usable if the
	 * shared card can leave the kind match, or if it can leave the run and the run without both
	 * cards still has three cards around its win card. A card outside the run needs the shared
	 * card to be free in both matches.
	 */
	public static int checkCardUseable_StraightKind(Card card,
			List<Integer> listCardsVu, CardArrayPhom straightCard,
			CardArrayPhom kindCard, CardArrayPhom sameCards) {

		Card duplicatedCard1 = sameCards.get(0);
		// Check if the duplicated card is able take or not
		int check1Card = checkCardUseable_SingleMatch(duplicatedCard1,
				listCardsVu, straightCard);
		int check1Kind = checkCardUseable_SingleMatch(duplicatedCard1,
				listCardsVu, kindCard);

		// Check the card itself in both matches
		int checkCanNotUse = checkCardUseable_SingleMatch(card, listCardsVu,
				straightCard);
		int checkCanNotUse2 = checkCardUseable_SingleMatch(card, listCardsVu,
				kindCard);

		if (checkCanNotUse > 0 && checkCanNotUse2 > 0) {
			if (straightCard.contains(card)) {

				if (check1Kind > 0) {
					return check1Kind;
				}
				if (check1Card > 0) {
					int lastResult = checkStraightWithoutCards(straightCard,
							new Card[] { duplicatedCard1, card }, listCardsVu);
					return lastResult;
				}

				return -212;
			} else {
				if (check1Kind > 0 && check1Card > 0) {

					return check1Card;

				}
				return -211;
			}
		} else {
			return -217;
		}

	}

	// Removes the given cards from the straight and checks whether the
	// straight around its win card still has 3 or more cards
	public static int checkStraightWithoutCards(CardArrayPhom straightWith,
			Card[] minusByCards, List<Integer> listCardsVu) {
		// Example: in run 3T 4T 5T 6T 7T with win card 5T, removing 4T leaves 5T 6T 7T and gives
		// 218, while removing 4T and 6T leaves 5T alone and gives -213.
		CardArrayPhom tmpMinusWithout = new CardArrayPhom(straightWith);
		int minusByCardsCount = minusByCards.length;
		for (int i = 0; i < minusByCardsCount; i++) {
			tmpMinusWithout.removeCard(minusByCards[i]);
		}

		CardArrayPhom resultListTakenAfter = getStraightCards(
				straightWith.winCard, tmpMinusWithout, listCardsVu);
		if (resultListTakenAfter != null && resultListTakenAfter.size() >= 3) {
			return 218;
		}

		return -213; // CARD_CANT_BREAK_STRAIGHT_WITH_ONLY_THIS_CARD_ERROR
	}

	/**
	 * Joins both runs, calls removeCard once for each card they share, and sorts the joined list
	 * by value.
	 */
	public static CardArrayPhom getSameCardsTwoStraight(
			CardArrayPhom straightMatch1, CardArrayPhom straightMatch2) {
		CardArrayPhom duplicatedCardsBoth = Utility.getSameElement(
				straightMatch1, straightMatch2);
		CardArrayPhom allCardLis = new CardArrayPhom(straightMatch1);
		allCardLis.addCards(straightMatch2);

		int duplicatedCardsBothSize = duplicatedCardsBoth.size();
		for (int i = 0; i < duplicatedCardsBothSize; i++) {
			allCardLis.removeCard(duplicatedCardsBoth.get(i));
		}

		allCardLis.sortByValue();
		return allCardLis;
	}

	/**
	 * For two overlapping runs, a joined list of six or fewer cards refuses the card (-209).
	 * Otherwise the part cut off by taking the card is measured from the nearer end, and at least
	 * six cards must remain. The exception is a card strictly between the two cards vu and outside
	 * the first and last three positions, which is accepted outright.
	 */
	public static int checkCardUseable_TwoStraight(Card card,
			List<Integer> listCardsVu, CardArrayPhom c1, CardArrayPhom c2) {
		CardArrayPhom allList = getSameCardsTwoStraight(c1, c2);

		int allListSize = allList.size();
		if (allListSize <= 6) {
			return -209; // CARD_CANT_USE_TWO_STRAIGHT
		}

		// Implement filter
		boolean needDropFromStart = false;
		int cardVuIndex1 = allList.getCardIndex(listCardsVu.get(0));
		int cardVuIndex2 = allList.getCardIndex(listCardsVu.get(1));
		int cardVuIndexTaken = allList.indexOf(card);
		int cardVuIndexSmall = Math.min(cardVuIndex1, cardVuIndex2);
		int cardVuIndexBig = Math.max(cardVuIndex1, cardVuIndex2);

		int resultRealCount = allListSize;
		// Example with 8 joined cards and cards vu at indexes 2 and 5: a card at index 1 cuts 2
		// and leaves 6, giving 216; a card at index 4 lies between them away from both ends,
		// giving 216. With 7 joined cards, index 1 leaves 5 and gives -210.
		if (cardVuIndexTaken < cardVuIndexSmall) {
			// Taken card before card vu small
			resultRealCount = cardVuIndexTaken + 1;
		}
		// Else if taken between the cards vu
		else if (cardVuIndexTaken < cardVuIndexBig) {
			// A card between the cards vu but within three positions of either end keeps the full
			// count, so nothing remains and the card is refused (-210).
			if (cardVuIndexTaken < 3 || cardVuIndexTaken >= (allListSize - 3)) {
				resultRealCount = allListSize;
			} else {
				needDropFromStart = true;
			}
		}
		// Else if taken later than card vu big
		else {
			resultRealCount = allListSize - cardVuIndexTaken;
		}

		if (!needDropFromStart && (allListSize - resultRealCount) < 6) {
			return -210;// CARD_CANT_USE_TWO_STRAIGHT_CANNT_DROP
		}

		return 216;
	}

	/**
	 * The card gets 221 only with a positive code from every match; one non-positive result gives
	 * -217. A null match returns 204 and a match without the card returns 205, and both count as
	 * positive.
	 */
	public static int checkCardUseable_MultiMatchNoCollide(Card card,
			List<Integer> listCardsVu, CardArrayPhom[] listMatch) {
		boolean checkResult = true;
		int listMatchSize = listMatch.length;
		for (int i = 0; i < listMatchSize; i++) {
			if (checkCardUseable_SingleMatch(card, listCardsVu, listMatch[i]) <= 0
					|| checkResult == false) {
				checkResult = false;
			} else {
				checkResult = true;
			}
		}

		if (checkResult) {
			return 221;
		} else {
			return -217;
		}

	}

	/**
	 * A run of exactly three cannot lose a card. A longer run can lose the card only if cutting
	 * it, together with everything beyond it away from the win card, still leaves three cards.
	 */
	public static int checkCardUseable_SingleMatch(Card card,
			List<Integer> listCardsVu, CardArrayPhom match) {

		// Check Card Vu have win card
		if (checkCardIsWinCards(card, listCardsVu)) {
			return -203; // CARD_CANT_USE_CARD_VU
		}

		if (match == null) {
			return 204;
		} else if (!match.contains(card)) {
			return 205; // CARD_IS_NOT_IN_MATCH
		}

		int matchType = match.getMatchType();
		switch (matchType) {
		case 1:
			// Straight match: check the cards left on the side of the win card
			int matchSize = match.size();
			if (matchSize == 3) {
				return -212; // THIS_CARD_IS_IN_A_MATCH_WITH_ONLY_3_CARDS
			}
			int cardOfIndex = match.indexOf(card);
			// Example: run 3T 4T 5T 6T 7T with win card 6T at index 3. Taking 4T (index 1) cuts 2
			// and leaves 3, giving 218; taking 5T cuts 3 and leaves 2, giving -213; taking 7T cuts
			// 1 and leaves 4, giving 218.
			int realMatchSize = cardOfIndex < match.indexOf(match.winCard) ? (cardOfIndex + 1)
					: (matchSize - cardOfIndex);
			if ((matchSize - realMatchSize) < 3) {
				return -213; // CARD_CANT_TAKE_S_ERROR
			}
			return 218;

		// A kind of three is refused (-211), a larger kind gives 217, and a combined match gives
		// 219 without further checks.
		case 2:
			// Kind match
			if (match.size() == 3) {
				return -211; // CARD_CANT_TAKE_THE_SECOND_CARD_IN_3_CARDS_OF_M
			}
			return 217;

		case 3:
			return 219;
		default:
			return -200; // CARD_ERROR_UNKNOW
		}
	}

	// *************** END TAKE CARD LOGIC ********************

	// ****************************************************************
	// ********************** NORMAL LOGIC **************************
	// ****************************************************************

	public static CardArrayPhom getPossibleTakenMatch(int cardId,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu) {
		// Marks the hand card as winCard, and for a combined match also on both parts. A type 0
		// empty match is returned too; only a missing card or a too-small hand gives null.
		Card c = listPlayerHand.getCard(cardId);
		if (c == null) {
			return null;
		}

		CardArrayPhom match = getPossibleMatch(c, listPlayerHand, listCardsVu);
		if (match == null) {
			return null;
		}

		match.winCard = c;
		if (match.getMatchType() == 3) {
			match.straightHand.winCard = c;
			match.kindHand.winCard = c;
		}

		return match;
	}

	public static CardArrayPhom getPossibleMatch(int cardId,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu) {
		Card c = listPlayerHand.getCard(cardId);
		if (c == null) {
			return null;
		}

		return getPossibleMatch(c, listPlayerHand, listCardsVu);
	}

	public static CardArrayPhom getPossibleMatch(Card c,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu) {
		// With no center, returns the first real match found around each hand card in turn, or
		// null if there is none.
		if (c == null) {
			CardArrayPhom possibleMatchs;
			int listPlayerHandSize = listPlayerHand.size();
			for (int i = 0; i < listPlayerHandSize; i++) {
				possibleMatchs = getPossibleMatch(listPlayerHand.get(i),
						listPlayerHand, listCardsVu);
				if (possibleMatchs != null && possibleMatchs.getMatchType() != 0) {
					return possibleMatchs;
				}
			}
			return null;
		}

		// A center inside the list needs two more cards and one outside it needs two cards from
		// the list; otherwise null is returned.
		if ((listPlayerHand.contains(c) && listPlayerHand.size() < 3)
				|| (!listPlayerHand.contains(c) && listPlayerHand.size() < 2)) {
			return null;
		}

		CardArrayPhom sameTypeCards = getStraightCards(c, listPlayerHand,
				listCardsVu);
		CardArrayPhom sameValueCards = getSameKindCards(c, listPlayerHand,
				listCardsVu);

		CardArrayPhom possibleMatchs = new CardArrayPhom();
		// Example: hand 5T 5B 5C 6T 7T around 5T gives kind 5T 5B 5C and run 5T 6T 7T, so the
		// result is type 3 with five cards. If neither group reaches three cards, a type 0 list
		// with no cards is returned, which callers test for.
		if (sameValueCards != null && sameValueCards.size() >= 3) {
			possibleMatchs.setMatchType(2);
			possibleMatchs.addCards(sameValueCards);
		}

		if (sameTypeCards != null && sameTypeCards.size() >= 3) {
			if (possibleMatchs.getMatchType() == 0) {
				possibleMatchs.setMatchType(1);
			} else {
				possibleMatchs.setMatchType(3);
				// The center is in both lists, so it is removed here before the run is added,
				// leaving one copy.
				possibleMatchs.removeCard(c);
			}

			possibleMatchs.addCards(sameTypeCards);
		}

		if (possibleMatchs.getMatchType() == 3) {
			// Set new card match value to both sub match (kind hand and
			// straight hand)
			possibleMatchs.kindHand = sameValueCards;
			// The parts are the same list objects built above; setting their types lets later code
			// treat each part as a plain match.
			possibleMatchs.straightHand = sameTypeCards;
			possibleMatchs.straightHand.setMatchType(1);
			possibleMatchs.kindHand.setMatchType(2);
		}

		return possibleMatchs;
	}

	public static CardArrayPhom getStraightCards(Card c,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu) {
		// Adds cards of the center's type, skipping any pair where both cards are cards vu, then
		// sorts by value and keeps only the unbroken run through the center.
		CardArrayPhom sameTypeCards = new CardArrayPhom(c);

		int listPlayerHandSize = listPlayerHand.size();
		for (int i = 0; i < listPlayerHandSize; i++) {
			Card pc = listPlayerHand.get(i);
			// The identity comparison skips the center itself when it is in the list.
			if (c != pc
					&& !(checkCardIsWinCards(c, listCardsVu) && checkCardIsWinCards(
							pc, listCardsVu))
					&& pc.getTypeInt() == c.getTypeInt()) {
				sameTypeCards.addCard(pc);
			}
		}

		sameTypeCards.sortByValue();
		return getValidStraightCards(sameTypeCards, c);
	}

	public static CardArrayPhom getSameKindCards(Card c,
			CardArrayPhom listPlayerHand, List<Integer> listCardsVu) {
		// Holds same-value cards including the center, unsorted and possibly fewer than three;
		// callers check the size.
		CardArrayPhom sameValueCards = new CardArrayPhom(c);

		int listPlayerHandSize = listPlayerHand.size();
		for (int i = 0; i < listPlayerHandSize; i++) {
			Card pc = listPlayerHand.get(i);
			if (c != pc
					&& !(checkCardIsWinCards(c, listCardsVu) && checkCardIsWinCards(
							pc, listCardsVu))
					&& pc.getValue() == c.getValue()) {
				sameValueCards.addCard(pc);
			}
		}

		return sameValueCards;
	}

	// listCards (input): Sorted cards list (by increase value)
	// centerCard (input): Only list straight cards that is next of this card
	// return: NULL when centerCard is not in the list,
	// else straight cards list (inc by value)
	public static CardArrayPhom getValidStraightCards(
			CardArrayPhom listSameTypeCards, Card centerCard) {

		// Example: sorted values 2, 4, 5, 6, 9 with center 5 give 4, 5, 6.
		int centerCardIndex = listSameTypeCards.indexOf(centerCard);
		if (centerCardIndex == -1) {
			return null;
		}

		CardArrayPhom validStraightCards = new CardArrayPhom(centerCard);
		int listSize = listSameTypeCards.size();

		// Extend to higher values
		int index = centerCardIndex + 1;
		// Each step compares with the neighbour toward the center, so the run stops at the first
		// gap.
		while (index < listSize
				&& listSameTypeCards.get(index).getValue() == (listSameTypeCards
						.get(index - 1).getValue() + 1)) {
			validStraightCards.addCard(listSameTypeCards.get(index));
			index++;
		}

		// Extend to lower values
		index = centerCardIndex - 1;
		while (index >= 0
				&& listSameTypeCards.get(index).getValue() == (listSameTypeCards
						.get(index + 1).getValue() - 1)) {
			validStraightCards.addCard(listSameTypeCards.get(index));
			index--;
		}

		validStraightCards.sortByValue();

		return validStraightCards;
	}

	/**
	 * Needs a list sorted by value. Within a run of equal values, the pair taken is the last two
	 * cards; for example, values 3, 5, 5, 7, 7, 7 give the pairs 5 5 and the last two 7s.
	 */
	public static CardArrayPhom getPairList(CardArrayPhom cards) {
		CardArrayPhom listPair = new CardArrayPhom();
		int cardCount = cards.size();
		for (int i = 1; i < cardCount; i++) {
			Card card1 = cards.get(i);
			int card2Index = i - 1;
			int cardValue = card1.getValue();
			if (cardValue != cards.get(card2Index).getValue()) {
				continue;
			}

			if (i == (cardCount - 1)
					|| cards.get(i).getValue() != cards.get(i + 1).getValue()) {
				listPair.addCard(cards.get(card2Index));
				listPair.addCard(cards.get(i));
			}
		}

		return listPair;
	}

	/**
	 * Builds chains scanning forward, where each new card must connect to the last card added; a
	 * card already in a chain is not used to start a new one. Only chains of two or more cards are
	 * returned; for example, same-type values 3, 5, 9 give the single chain 3 5.
	 */
	public static ArrayList<CardArrayPhom> getConnectedList(CardArrayPhom cards) {
		ArrayList<CardArrayPhom> listConnected = new ArrayList<CardArrayPhom>();

		CardArrayPhom cList;
		Card card1, card2;

		int cardCount = cards.size();

		for (int i = 0; i < cardCount; i++) {
			card1 = cards.get(i);
			// CHECK already read card
			boolean readCard = false;
			for (int k = 0; k < listConnected.size(); k++) {
				cList = listConnected.get(k);
				if (cList.getCard(card1.cardId) != null) {
					readCard = true;
					break;
				}
			}
			if (readCard) {
				continue;
			}

			cList = null;
			for (int j = i + 1; j < cardCount; j++) {
				card2 = cards.get(j);
				if (!isConnected(card1, card2)) {
					continue;
				}

				if (cList == null) {
					cList = new CardArrayPhom();
					cList.addCard(card1);
				}
				cList.addCard(card2);
				card1 = card2;
			}

			if (cList != null) {
				listConnected.add(cList);
			}
		}

		return listConnected;
	}

	/**
	 * 5T and 7T connect but 5T and 8T do not; two cards of the same type and value also count.
	 */
	public static boolean isConnected(Card card1, Card card2) {
		return card1.getTypeInt() == card2.getTypeInt()
				&& Math.abs(card1.getValue() - card2.getValue()) <= 2;
	}

	/**
	 * Returns null if a chosen id is missing from a non-empty hand; with an empty hand the inner
	 * loop never runs, so an empty list is returned.
	 */
	public static CardArrayPhom getCardsFromPlayerHand(int[] chosenCardsIds,
			List<Card> listPlayerHand) {
		CardArrayPhom phomList = new CardArrayPhom();
		for (int i = 0; i < chosenCardsIds.length; i++) {
			int listCardSize = listPlayerHand.size();
			for (int j = 0; j < listCardSize; j++) {
				Card card = listPlayerHand.get(j);
				if (chosenCardsIds[i] == card.cardId) {
					phomList.addCard(card);
					break;
				}

				if (j == listCardSize - 1) {
					return null;
				}
			}
		}

		return phomList;
	}

	/**
	 * A null or empty list means no card counts.
	 */
	public static boolean checkCardIsWinCards(Card c, List<Integer> listCardsVu) {
		if (listCardsVu == null || listCardsVu.size() == 0) {
			return false;
		}

		int listVuCount = listCardsVu.size();
		for (int i = 0; i < listVuCount; i++) {
			if (c.cardId == listCardsVu.get(i)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Result of getAvailableMatch: the chosen matches, their cards together, the trash, whether
	 * some combination left at most one trash card, and the two best face values.
	 */
	public static class MatchResult {
		// -- List Matches --
		public ArrayList<CardArrayPhom> resultMatchs;

		// -- All cards of the matches --
		public CardArrayPhom resultMatchCards;

		// -- List cards <sap ha> --
		public CardArrayPhom resultTrashHand;

		// -- Can win at this point or not --
		public boolean isPerfectWin;

		// -- Is MOM or not --
		public boolean isMom;

		// -- Point of the map --
		public int resultValue;

		/**
		 * Lowest trash face value among combinations that left at most one card, or 969 if none
		 * did.
		 */
		public int resultPerfectValue;

		public MatchResult(ArrayList<CardArrayPhom> resultMatchs,
				CardArrayPhom resultMatchCards, CardArrayPhom resultTrashHand,
				boolean isPerfectWin, int resultValue, int resultPerfectValue) {

			this.resultMatchs = resultMatchs;
			this.resultMatchCards = resultMatchCards;
			this.resultTrashHand = resultTrashHand;
			this.isPerfectWin = isPerfectWin;
			this.resultValue = resultValue;
			this.resultPerfectValue = resultPerfectValue;
			// True exactly when no match was chosen, which includes the case where every
			// combination was rejected.
			this.isMom = resultMatchs.size() == 0;
		}

		public void printResult() {
			if (resultMatchs != null && resultMatchs.size() > 0) {
				int matchCount = resultMatchs.size();
				for (int i = 0; i < matchCount; i++) {					
					System.out.println("Result Matchs " + (i + 1)+": ");
					resultMatchs.get(i).printCardArray();
				}
			}			
			System.out.println("Perfect Win: " + isPerfectWin);
			System.out.println("MOM: " + isMom);
			System.out.println("Result Value: " + resultValue);
			System.out.println("Perfect Win Value: " + resultPerfectValue);
		}
	}
	

}
