/*
 * Suggests which cards of a hand to select so that they beat the cards played last. It works on
 * card ids 0 to 52, which it turns into values through the cardOrder table. getTypeOfListCardFire
 * classifies a set of cards, and getArrIndexCardNhac routes that kind to a finder for pairs,
 * triples, straights or quads. Each finder gathers positions in the hand, then compareCard checks
 * that the chosen cards beat the last play. The other getArrIndexCardNhac overload starts from two
 * picked cards and grows them into a quad, triple or straight. Results are arrays of positions in
 * the hand, or null when nothing fits.
 */
package com.game.kaola.utils;

import com.game.kaola.logicgame.phom.CardArraySamTLMN;
import com.game.kaola.logicgame.phom.LogicSamTLMN;

import java.util.ArrayList;

public class XamChooseCard {
	/**
	 * getValue takes the entry modulo 13 plus 1, and getType divides it by 13. Within each run of
	 * 13 ids the values come out as 3 through 13, then 1, then 2: id 0 gives 3, id 11 gives 1 and
	 * id 12 gives 2. Id 52 gives value 1 and type 4. Any id outside 0 to 52 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static int[] cardOrder = {2,3,4,5,6,7,8,9,10,11,12,0,1,
								15,16,17,18,19,20,21,22,23,24,25,13,14,
								28,29,30,31,32,33,34,35,36,37,38,26,27,
								41,42,43,44,45,46,47,48,49,50,51,39,40,
								52
								};
	/**
	 * Finds the positions of the two picked ids in cards, keeping position 0 when an id is absent,
	 * and picks a finder from their values. Equal values try a quad and then a triple, each
	 * measured against a fixed set of 3s, the lowest value. A 3 then a 2, or a 1 then a 2 when the
	 * hand starts with a 3, builds a straight from position 0. Values one apart build a straight
	 * from the first pick. Any other pair of picks returns null.
	 */
	public static int[] getArrIndexCardNhac(int[] data,int cards[]){
		int index=0,index2=0, i; 
		for(i = 0; i < cards.length; i++){
        	if(cards[i] == data[0])	{
        		index = i;
        		break;
        	}
    	}
		for(int i2 = 0; i2 < cards.length; i2++){
        	if(cards[i2] == data[1]){
        		index2 = i2;
        		break;
        	}
    	}
		int [] index3 = null;
		if(getValue(data[0])==getValue(data[1])){
			index3=nhactuquy(index, cards, new int[]{0,13,26,39});
			if(index3==null){
				index3=nhacsam(index, cards, new int[]{0,13,26});
			}
		}else if(getValue(data[0])==3&&getValue(data[1])==2){
			index3=nhacsanhAll(0, cards);
		}else if(getValue(data[0])==1&&getValue(data[1])==2&&getValue(cards[0])==3){
			index3=nhacsanhAll(0, cards);
		}else if(getValue(data[0])==getValue(data[1])-1){
			index3=nhacsanhAll(index, cards);
		}
		return index3;
	}
	
	/**
	 * Walks forward from index and keeps each position whose value is one above the last kept
	 * value, or a 1 right after a 13. Any other card, duplicates included, is skipped rather than
	 * ending the walk. After a 13-to-1 step the expected value becomes 14, so nothing follows. For
	 * values [3,3,4,5,7] from index 0 the result is positions [0,2,3].
	 */
	private static int[] nhacsanhAll(int index,int[] carddapmanh) {
		ArrayList<Integer> arrIndexSanh=new ArrayList<Integer>();
		int previous=getValue(carddapmanh[index]);
		arrIndexSanh.add(index);
		for(int i = index+1;i<carddapmanh.length;i++){
			if(getValue(carddapmanh[i])==previous+1){
				arrIndexSanh.add(i);
			}else if(getValue(carddapmanh[i])==1&&previous==13){
				arrIndexSanh.add(i);
			}else{
				continue;
			}
			previous++;
		}
		int[]rs = new int[arrIndexSanh.size()];
		for(int i=0;i<rs.length;i++){
			rs[i] = arrIndexSanh.get(i);
		}
		return rs;
	}

	/**
	 * Classifies lastCards and calls the matching finder. A single 2 or a quad is answered with a
	 * quad, a pair with nhac1doi, a triple with nhacsam and a straight with nhacsanh. Other kinds,
	 * invalid sets included, leave the result null, and so does any exception thrown by a finder,
	 * such as a bad index.
	 */
	public static int[] getArrIndexCardNhac(int index, int[]cards, int[] lastCards) { int[] ret= null;
	try {
		int type = getTypeOfListCardFire(lastCards);
		switch (type) {
			case 1: ret =  nhactuquy(index, cards, lastCards);break;
			case 10://2 Đôi
				// Against a pair of 2s, a picked 2 looks for a higher pair of 2s. Any other pick
				// looks for a quad, which compareCard accepts against a pair of 2s.
				if(getValue(cards[index])==2)
					ret = nhac1doi(index, cards, lastCards);
				else 
					ret = nhactuquy(index, cards, lastCards);
				break;
			case 2: ret =  nhac1doi(index, cards, lastCards);break;
			case 3: ret =  nhacsam(index, cards, lastCards);break;
			case 4: ret =  nhacsanh(index, cards, lastCards);break;
			case 6: ret =  nhactuquy(index, cards, lastCards);break;
		}
	} catch (Exception e) {
		ret = null;
	}
	return ret;
	}

	/*
	1	1 heo
	2	1 doi
	3	Sam
	4	sanh
	5	ba doi thong
	6	tu quy
	7	bon doi thong
	10	2 doi
	 */
	public static int getTypeOfListCardFire(int[] listCardFire) {
		// Stays 0 for shapes that match no kind, such as a single card that is not a 2, an empty
		// set, or more than 11 cards. Where two tests run for one length the straight test comes
		// last, so it wins. The pair, triple and quad tests only compare neighbours, so equal
		// cards must sit next to each other.
		int result = 0;//0: Invalid Type | 1-1 card, 2-1 dui , 3-sam, 4-sanh, 5 - 3dt, 6-tuquy, 7-4dt
		switch (listCardFire.length) {
		case 1: if(getValue(listCardFire[0])==2) result =  1;
				break;
		case 2: if(isdoi(listCardFire))
			{
				if(getValue(listCardFire[0])==2)result =  10;else
					result = 2;
			};
				break;
		case 3: if(issam(listCardFire)) result = 3;
				if(issanh(listCardFire)) result = 4;
				break;
		case 4: if(istu(listCardFire)) result = 6;
				if(issanh(listCardFire)) result = 4;
				break;
		case 5: if(issanh(listCardFire)) result = 4;
				break;
		case 6: if(isbadoithong(listCardFire)) result = 5;
				if(issanh(listCardFire)) result = 4;
				break;
		case 7: if(issanh(listCardFire)) result = 4;
				break;
		case 8: if(isbondoithong(listCardFire)) result = 7;
				if(issanh(listCardFire)) result = 4;
				break;
		case 9: if(issanh(listCardFire)) result = 4;
				break;
		case 10: if(issanh(listCardFire)) result = 4;
				break;
		case 11: if(issanh(listCardFire)) result = 4;
				break;

		default:
			break;
		}
		return result;
	}

	public static boolean isdoi(int[] arrayCards){
		return getValue(arrayCards[0]) == getValue(arrayCards[1]);
}
	public static boolean issam(int[] arrayCards){
		return getValue(arrayCards[0]) == getValue(arrayCards[1]) && getValue(arrayCards[1]) == getValue(arrayCards[2]);
	}
	/**
	 * True when each value is one above the one before, or a 13 is followed by a 1. Since 1 plus 1
	 * is 2, a 1 may also be followed by a 2. A one-card array passes.
	 */
	public static boolean issanh(int[] arrayCards){
		for(int i=0; i<arrayCards.length-1;i++){
			if((getValue(arrayCards[i])==13 && getValue(arrayCards[i+1])==1) || (getValue(arrayCards[i])+1 == getValue(arrayCards[i + 1])));
			else return false;
		}
		return true;
	};// arrayCards.length>=3
	public static boolean istu(int[] arrayCards){
		for(int i=0; i<arrayCards.length-1;i++){
			if(getValue(arrayCards[i]) != getValue(arrayCards[i + 1])) return false;
		}
		return true;// arrayCards.length==4
	};
	/**
	 * Collects, without repeats, each value shared by two neighbouring cards, and passes on
	 * exactly three such values in a row. Values [4,4,5,5,6,6] give [4,5,6] and pass, while
	 * [4,4,4,5,6,6] give only [4,6] and fail.
	 */
	public static boolean isbadoithong(int[] arrayCards){
		// sap xep da sap xep , arrayCards.length==6
		int cs[] = null;
		boolean ret =false; 
		for(int i=0; i<arrayCards.length-1;i++){
			if(getValue(arrayCards[i]) == getValue(arrayCards[i + 1]) && (!isContain(cs, getValue(arrayCards[i]))))
				cs = BrigdeToLogic.insertArray(cs, getValue(arrayCards[i]));
		}
		if(cs!=null&&cs.length==3&&isConsecutiveValues(cs))ret = true;
		return ret;
	};
	/**
	 * Same test as isbadoithong but with four paired values, as in [7,7,8,8,9,9,10,10].
	 */
	public static boolean isbondoithong(int[] arrayCards){
		int cs[] = null;
		boolean ret = false;
		for(int i=0; i<arrayCards.length-1;i++){
			if(getValue(arrayCards[i]) == getValue(arrayCards[i+1]) && (!isContain(cs, getValue(arrayCards[i]))))
				cs = BrigdeToLogic.insertArray(cs, getValue(arrayCards[i]));
		}
		if(cs!=null&&cs.length==4&&isConsecutiveValues(cs))ret = true;
		return ret;
	};
	private static boolean isConsecutiveValues(int[] values){
		for(int i=0; i<values.length-1;i++){
			// A step from 13 to 1 counts as consecutive, matching issanh.
			if(!((values[i]==13 && values[i+1]==1) || values[i]+1 == values[i+1])) return false;
		}
		return true;
	}
	/**
	 * Returns a new array in reverse order, or null for null input. nhacsanh uses it to turn a
	 * chain built downward back into ascending positions.
	 */
	private static int[] reverseArray(int[] a){
		if(a==null) return null;
		int[] r = new int[a.length];
		for(int i=0;i<a.length;i++) r[i]=a[a.length-1-i];
		return r;
	}
	/**Cai dat nhac 3 doi thong o day*/
	private static int[] nhacdoithong(int index, int[] cards, int[] lastCards) {
		int[] indexreturn=null;
		// Gives null when the picked card is a 2 or the hand has fewer than 6 cards. From index it
		// looks for neighbouring pairs whose value, with 1 counted as 14, equals a target. The
		// target starts at the picked value and rises by one per pair found. For values
		// [4,4,5,5,6,6] from index 0 the result is [0,1,2,3,4,5].
		if(getValue(cards[index])==2)return indexreturn;//neu la hai thi return null luon
		if(cards.length<6)return indexreturn;//neu so la bai nho hon 6 thi return null luon
		//kiem tra neu la 3 doi thong
		int valueDauTien=getValue(cards[index]);
		int[] arrayIndexDoiThong=null;
		for(int i=index;i<cards.length-1;i++){
			int valueMotDoi=(getValue(cards[i])==1)?14:getValue(cards[i]);
			if(valueMotDoi==valueDauTien){
				if(((getValue(cards[i+1])==1)?14:getValue(cards[i+1]))==valueDauTien){
					arrayIndexDoiThong=BrigdeToLogic.insertArray(arrayIndexDoiThong, i);
					arrayIndexDoiThong=BrigdeToLogic.insertArray(arrayIndexDoiThong, i+1);
					valueDauTien++;//bien nay de tang 1 doi tren duoi de kiem tra
				}
			}
		}
		if(arrayIndexDoiThong!=null && (arrayIndexDoiThong.length==6 || arrayIndexDoiThong.length==8))indexreturn=arrayIndexDoiThong;
		return indexreturn;
	}
	/**
	 * Finds a partner of equal value for cards[index], preferring the card just before it and
	 * otherwise the card just after. It returns only the partner's position, and only when the
	 * pair formed with the picked card beats lastCards. For values [5,7,7,9] and index 2 the
	 * partner is position 1, so the result is [1].
	 */
	private static int[] nhac1doi(int index, int[] cards, int[] lastCards) {
		int[] indexreturn=null;
		int indexDoi = -1;
		if (cards != null && cards.length >= 2) { // KH dap heo & 1 doi
			int[] check=new int[]{cards[index]};
			if (index + 1 <= cards.length) {
				if (index - 1 >= cards.length) {
					if (getValue(cards[index + 1]) == cards[index]) {
						if (compareCard(BrigdeToLogic.insertArray(check, cards[index + 1]), lastCards)) {
							indexDoi = index + 1;
						}
					} else if (getValue(cards[index-1]) == cards[index]) {
						if (compareCard(BrigdeToLogic.insertArray(check, cards[index - 1]), lastCards)) {
							indexDoi = index - 1;
						}
					}
				}
			}
			int indexTruoc = -1;
			if (index - 1 >= 0 && getValue(cards[index - 1]) == getValue(cards[index])) {
				indexTruoc = index - 1;
			}
			// uu tien quan dung truoc, neu khong co thi lay quan dung sau
			int i = index + 1;
			// The card after is used only when it exists, has the same value and no matching card
			// stands before.
			if (i > cards.length - 1
					|| getValue(cards[i]) != getValue(cards[index]) || indexTruoc != -1)
				i = indexTruoc;
			if (i != -1) {
				if (compareCard(BrigdeToLogic.insertArray(check, cards[i]), lastCards))
					indexDoi = i;
			}
			if (indexDoi != -1) {
				indexreturn = new int[] {indexDoi};
			}
		}
		return indexreturn;
	}
	/**
	 * Scans the hand from position 0 and keeps the first three cards whose value equals that of
	 * cards[index]. They are returned only if compareCard says they beat lastCards. The picked
	 * card may be left out: with four 8s at positions 2 to 5 and index 5, the result is [2,3,4].
	 */
	private static int[] nhacsam(int index, int[] cards, int[] lastCards) {
		int arrayIndex[] = null;
		if (cards != null && cards.length >= 3) {
			int[] carddapmanh=null;
			for (int i = 0; i < cards.length; i++) {
				if (getValue(cards[i]) == getValue(cards[index])) {
					arrayIndex = BrigdeToLogic.insertArray(arrayIndex, i);
					carddapmanh=BrigdeToLogic.insertArray(carddapmanh, cards[i]);
				}
				if (arrayIndex!=null&&arrayIndex.length == 3)
					break;
			}
			if (arrayIndex == null || arrayIndex.length != 3 || !compareCard(carddapmanh, lastCards)) {
				arrayIndex = null;
			}
		}
		return arrayIndex;
	}
	/**
	 * Builds a straight as long as lastCards that starts from the picked card, first extending
	 * upward and, if that falls short, downward toward position 0, then checks it with
	 * compareCard. A non-null result holds ascending positions, exactly lastCards.length of them.
	 */
	private static int[] nhacsanh(int index, int[] cards, int[] lastCards) {
		int[] arrayIndexSanh = null;
		if (cards != null && cards.length >= lastCards.length) {
			int nextIndex = -1;
			int[] carddapmanh=null;
			for (int i = index; i < cards.length; i++) {
				// The first card sets the chain value as it is, while later cards count a 1 as 14,
				// so a 1 can close a chain after a 13. Cards that do not fit are skipped without
				// stopping the walk.
				if (nextIndex == -1) { // Nếu chưa khởi tạo giá trị lần đầu
					nextIndex = getValue(cards[i]);
					arrayIndexSanh = BrigdeToLogic.insertArray(arrayIndexSanh, i);
					carddapmanh=BrigdeToLogic.insertArray(carddapmanh, cards[i]);
				} else {
					if (((getValue(cards[i])==1)?14:getValue(cards[i])) == nextIndex + 1) {
						arrayIndexSanh = BrigdeToLogic.insertArray(arrayIndexSanh, i);
						carddapmanh=BrigdeToLogic.insertArray(carddapmanh, cards[i]);
						if(getValue(cards[i])==1){
							nextIndex=14;
						}else
						nextIndex = getValue(cards[i]);
						if (arrayIndexSanh.length == lastCards.length) {
							break;
						}
					}
				}
			}
			if(arrayIndexSanh.length!=lastCards.length){
				// A short upward chain is retried downward only when the picked value is not below
				// the top value of lastCards, or is 1. If the picked card ties that top in value
				// but has a smaller id, null is returned at once.
				if(getValue(cards[index])<getValue(lastCards[lastCards.length-1])&&getValue(cards[index])!=1)//Nếu quân đứng liền trước quân được đánh nhỏ hơn thì không đánh vì đằng trước ko có
					;
				else {if(getValue(cards[index])==getValue(lastCards[lastCards.length-1])&&cards[index]<lastCards[lastCards.length-1]) return null;//Nếu bài đứng liền sau quân được đánh và có giá trị bằng nó mà nhỏ thì return null luôn
				arrayIndexSanh=null;
				nextIndex = -1;
				carddapmanh=null;
				// For lastCards values 5,6,7 and hand values [4,5,6,7] with index 3, this walk
				// takes positions 3,2,1, which the reversal turns into [1,2,3].
				for (int i = index; i >=0; i--) {
					if (nextIndex == -1) { // Nếu chưa khởi tạo giá trị lần đầu
						nextIndex = getValue(cards[i]);
						arrayIndexSanh = BrigdeToLogic.insertArray(arrayIndexSanh, i);
						carddapmanh=BrigdeToLogic.insertArray(carddapmanh, cards[i]);
					} else {
						if (((getValue(cards[i])==1)?14:getValue(cards[i])) == nextIndex - 1) {
							arrayIndexSanh = BrigdeToLogic.insertArray(arrayIndexSanh, i);
							carddapmanh=BrigdeToLogic.insertArray(carddapmanh, cards[i]);
							nextIndex = getValue(cards[i])==1? 14: getValue(cards[i]);
						}
					}
					if (arrayIndexSanh.length == lastCards.length) {
						break;
					}
				}
				arrayIndexSanh=reverseArray(arrayIndexSanh);
				carddapmanh=reverseArray(carddapmanh);
				}
			}
			try {
				if (arrayIndexSanh != null && arrayIndexSanh.length == lastCards.length) {
					// When the chain's top ties lastCards' top in value, the top position moves
					// forward while the next card has the same value. Three moves cover the other
					// cards of one value. A position past the end throws, and the empty catch
					// keeps the moves made so far.
					if (getValue(cards[arrayIndexSanh[arrayIndexSanh.length - 1]]) == getValue(lastCards[lastCards.length-1])) {
						if(arrayIndexSanh.length<cards.length && getValue(cards[arrayIndexSanh[arrayIndexSanh.length-1]])==getValue(cards[arrayIndexSanh[arrayIndexSanh.length-1]+1])){
							arrayIndexSanh[arrayIndexSanh.length-1]++;
							carddapmanh[carddapmanh.length-1]=cards[arrayIndexSanh[arrayIndexSanh.length-1]];
						}
						if(arrayIndexSanh.length<cards.length && getValue(cards[arrayIndexSanh[arrayIndexSanh.length-1]])==getValue(cards[arrayIndexSanh[arrayIndexSanh.length-1]+1])){
							arrayIndexSanh[arrayIndexSanh.length-1]++;
							carddapmanh[carddapmanh.length-1]=cards[arrayIndexSanh[arrayIndexSanh.length-1]];
						}
						if(arrayIndexSanh.length<cards.length && getValue(cards[arrayIndexSanh[arrayIndexSanh.length-1]])==getValue(cards[arrayIndexSanh[arrayIndexSanh.length-1]+1])){
							arrayIndexSanh[arrayIndexSanh.length-1]++;
							carddapmanh[carddapmanh.length-1]=cards[arrayIndexSanh[arrayIndexSanh.length-1]];
						}
					}
				}
			} catch (Exception e) {
			}
			
			// The copy keeps the same positions in a new array of exactly lastCards.length
			// entries.
			if(arrayIndexSanh!=null&&arrayIndexSanh.length==lastCards.length&&compareCard(carddapmanh, lastCards)){
				int[]temp=new int[lastCards.length];
				System.arraycopy(arrayIndexSanh, 0, temp, 0, lastCards.length);
				arrayIndexSanh=temp;
			}
			else
				arrayIndexSanh=null;
		}
		return arrayIndexSanh;
	}
	/**
	 * Same as nhacsam but with four cards: a hand under four cards, fewer than four matches, or a
	 * quad that does not beat lastCards gives null.
	 */
	private static int[] nhactuquy(int index, int[] cards, int[] lastCards) {
		int arrayIndex[] = null;
		if (cards != null && cards.length >= 4) {
			int[] carddapmanh=null;
			for (int i = 0; i < cards.length; i++) {
				if (getValue(cards[i]) == getValue(cards[index])) {
					arrayIndex = BrigdeToLogic.insertArray(arrayIndex, i);
					carddapmanh=BrigdeToLogic.insertArray(carddapmanh, cards[i]);
				}
				if (arrayIndex != null && arrayIndex.length == 4)
					break;
			}
			if (arrayIndex == null || arrayIndex.length != 4 || !compareCard(carddapmanh, lastCards) ) {
				arrayIndex = null;
			}
		}
		return arrayIndex;
	}
	/**
	 * Same search as nhacdoithong, but it needs at least 8 cards and accepts only 8 collected
	 * positions.
	 */
	private static int[] nhac4doithong(int index, int[] cards, int[] lastCards) {
		int[] indexreturn=null;
		if(getValue(cards[index])==2)return indexreturn;//neu la hai thi return null luon
		if(cards.length<8)return indexreturn;//neu so la bai nho hon 8 thi return null luon
		//kiem tra neu la 4 doi thong
		int valueDauTien=getValue(cards[index]);
		int[] arrayIndexDoiThong=null;
		for(int i=index;i<cards.length-1;i++){
			int valueMotDoi=(getValue(cards[i])==1)?14:getValue(cards[i]);
			if(valueMotDoi==valueDauTien){
				if(((getValue(cards[i+1])==1)?14:getValue(cards[i+1]))==valueDauTien){
					arrayIndexDoiThong=BrigdeToLogic.insertArray(arrayIndexDoiThong, i);
					arrayIndexDoiThong=BrigdeToLogic.insertArray(arrayIndexDoiThong, i+1);
					valueDauTien++;//bien nay de tang 1 doi tren duoi de kiem tra
				}
			}
		}
		if(arrayIndexDoiThong!=null && (arrayIndexDoiThong.length==8))indexreturn=arrayIndexDoiThong;
		return indexreturn;
	}

	public static int getValue(int cardIndex) {
		return cardOrder[cardIndex] % 13 + 1;
	}

	/**
	 * Ids 0-12, 13-25, 26-38 and 39-51 give 0 to 3, and id 52 gives 4.
	 */
	public static int getType(int cardIndex) {
		return (cardOrder[cardIndex]) / 13;
	}

	public static boolean isContain(int[] cs, int card) {
		// A null array contains nothing.
		if(cs==null)return false;
		for(int i=0;i<cs.length;i++){
			if(cs[i]==card)
				return true;
		}
		return false;
	}
	/**
	 * With different lengths, only a few combinations win. Three pairs in a row, a quad or four
	 * pairs in a row beat a single 2. A quad or four pairs beat a pair of 2s or three pairs in a
	 * row, and four pairs beat a quad. With equal lengths the kind of cardDanh is never checked,
	 * and mostly the last cards decide.
	 */
	public static boolean compareCard(int[]cardDanh,int [] lastCard){
		int lastLoai=getTypeOfListCardFire(lastCard);
		boolean rs = false;
		if(cardDanh.length!=lastCard.length){
			// khac so la: chi chat heo, doi heo, ba doi thong, tu quy bang bo dac biet
			int cardDanhLoai=getTypeOfListCardFire(cardDanh);
			if(lastLoai==1&&(cardDanhLoai==5||cardDanhLoai==6||cardDanhLoai==7))
			return true;
			else if(lastLoai==10&&(cardDanhLoai==6||cardDanhLoai==7))
				return true;
			else if(lastLoai==5&&(cardDanhLoai==6||cardDanhLoai==7))
				return true;
			else if(lastLoai==6&&(cardDanhLoai==7))
				return true;
		}
		else{
			// A three-card play starting with a 2 beats any triple.
			if(lastLoai==3 && cardDanh.length==3 && getValue(cardDanh[0])==2)
				return true;
			// Order matters. First, a tie in top value with a lower top id loses. Next, a played
			// single or pair of 2s wins, and one on the table cannot be beaten. Then a top of
			// value 1 wins, or loses when it is on the table. Otherwise a higher or equal top
			// value wins: a 10 over a 9 gives true, and so does a tie with a higher id.
			if(getValue(cardDanh[cardDanh.length-1])==getValue(lastCard[lastCard.length-1])&&cardDanh[cardDanh.length-1]<lastCard[lastCard.length-1])
				rs = false;
			else if((cardDanh.length==2||cardDanh.length==1)&&getValue(cardDanh[0])==2)
				rs = true;
			else if((lastCard.length==2||lastCard.length==1)&&getValue(lastCard[0])==2)
				rs = false;
			else if(getValue(cardDanh[cardDanh.length-1])==1)
				rs= true;
			else if(getValue(lastCard[lastCard.length-1])==1)
				rs= false;
			else if(getValue(cardDanh[cardDanh.length-1])>=getValue(lastCard[lastCard.length-1])&&getValue(lastCard[lastCard.length-1])!=1)
				rs= true;
		}
		
		return rs;
		
	}
	
	/**
	 * Wraps the hand and idCards in CardArraySamTLMN with the same 102 argument, asks LogicSamTLMN
	 * for all playable cards, and returns their ids.
	 */
	public static int[] PlayAbleData(int[] cards, int[] idCards)
    {
        int[] playable = LogicSamTLMN.getAllPlayAbleCards(new CardArraySamTLMN(102, cards), new CardArraySamTLMN(102, idCards)).playAbleCards.toCardIdArray();
        return(playable);
    }
}
