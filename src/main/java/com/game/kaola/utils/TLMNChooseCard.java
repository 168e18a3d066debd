/*
 * Helpers that classify a set of cards into numeric type codes, decide whether one set beats
 * another, and suggest which positions of a hand to select to answer a given set. Cards are
 * indices into aNumber, and getValue maps each to a value from 1 to 13. The combination checks
 * refuse value 2 in runs and let value 1 follow 13. The suggestion helpers scan the hand by array
 * position, so they find combinations only where matching cards sit next to each other. They
 * return hand positions, or null when nothing fits, and several confirm their candidate through
 * compareCard first.
 */
package com.game.kaola.utils;

import java.util.ArrayList;

public class TLMNChooseCard {
	/**
	 * 
	 * index thứ tự bài được chọn
	 */
	static int[] aNumber = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16, 17, 18,
		19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27,
		41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39, 40, 52};
	
	//de ve tu mac dinh
	public static int[] getArrIndexCardNhac(int[] baidethu, int[] baibituong ){
		// Finds the hand positions of the two selected cards; a card that is not found leaves
		// position 0.
		int quanbaidethu=0,quanbabituong=0;
		for(int i=0;i<baibituong.length;i++){
			if(baibituong[i]==baidethu[0]){
				quanbaidethu=i;
				break;
			}
		}
		for(int i=0;i<baibituong.length;i++){
			if(baibituong[i]==baidethu[1]){
				quanbabituong=i;
				break;
			}
		}
		// Two selected cards of equal value try the helpers in a fixed order, and the first
		// non-null result wins. The target {12} is one card of value 2, because index 12 reads 1
		// from the table. The targets {0,13,26,39} and {0,13,26} are four and three cards of value
		// 3.
		if(getValue(baidethu[0])==getValue(baidethu[1])){
			System.out.println("Nhac card: " + getValue(baidethu[0]));
			int[] result = nhac4doithong(quanbaidethu,baibituong, new int[]{12});
			if(result==null)
				result= nhacdoithong(quanbaidethu,baibituong, new int[]{12});
			if(result==null)
				result= nhac2doithong(quanbaidethu,baibituong, new int[]{12});
			if(result==null)
				result= nhactuquy(quanbaidethu,baibituong, new int[]{0,13,26,39});
			if(result==null)
				result= nhacsam(quanbaidethu,baibituong, new int[]{0,13,26});
			return result;
		}
		else if(getValue(baidethu[0])==getValue(baidethu[1])-1){
			return nhacsanhAll(quanbaidethu, baibituong);
		}
		else return  null;
	}
	
	/**
	 * Walks forward from index and collects each later card whose value is one more than the last
	 * collected card, with 1 also accepted after 13; other cards are skipped. For example, values
	 * 3,3,4,5,7 starting at position 0 give positions 0,2,3. The start position is always
	 * included, and no compareCard check is made.
	 */
	private static int[] nhacsanhAll(int index, int[] baibituong) {
		ArrayList<Integer> arr_index = new ArrayList<Integer>();
		int giatriquanbaitiep = getValue(baibituong[index]), giatriquanbahientai;
		arr_index.add(index);
		for(int i=index+1;i<baibituong.length;i++){
			giatriquanbahientai=getValue(baibituong[i]);
			if(giatriquanbahientai==giatriquanbaitiep+1){
				arr_index.add(i);
				giatriquanbaitiep+=1;
			}
			else if(getValue(baibituong[i])==1&& giatriquanbaitiep==13){
				giatriquanbaitiep+=1;
				arr_index.add(i);
			}
			else continue;
		}
		int[] a = new int[arr_index.size()];
		for(int i=0;i<a.length;i++){
			a[i] = arr_index.get(i);
		}
		return a;
	}

	/**
	 * Classifies the set on the table with getTypeOfListCardFire and calls the matching helper.
	 * Types 1, 6 and 10 fall back to a second helper when the first returns null or an empty
	 * array. Codes without a case, including 0, give null, and any exception (for example, an
	 * index past the end of the hand) also returns null.
	 */
	public static int[] getArrIndexCardNhac(int index, int[] baidethu,
			int[] baidanh) {
		int loaibai;
		int[] arr_index = null;
		try{
			loaibai = getTypeOfListCardFire(baidanh);
			switch (loaibai) {
			case 2:
				return nhac1doi(index, baidethu, baidanh);
			// A lone card of value 2 is answered with consecutive pairs first, then four of a
			// kind.
			case 1:
				arr_index = nhacdoithong(index, baidethu, baidanh);
				if(arr_index==null)
					arr_index = nhactuquy(index, baidethu, baidanh);
				else if(arr_index.length == 0)
					arr_index = nhactuquy(index, baidethu, baidanh);
				return arr_index;
			case 3:
				return nhacsam(index, baidethu, baidanh);
			case 4:
				return nhacsanh(index, baidethu, baidanh);
			case 5:
				return nhacdoithong(index, baidethu, baidanh);
			// Four of a kind is answered with a higher four of a kind first, then four consecutive
			// pairs.
			case 6:
				arr_index = nhactuquy(index, baidethu, baidanh);
				if(arr_index==null)
					arr_index = nhac4doithong(index, baidethu, baidanh);
				else if(arr_index.length == 0)
					arr_index = nhac4doithong(index, baidethu, baidanh);
				return arr_index;
			case 7:
				return nhac4doithong(index, baidethu, baidanh);
			case 10:
				// Against a pair of value 2, a selected 2 looks for a higher pair; any other
				// selected card looks for four consecutive pairs, then four of a kind.
				if(getValue(baidethu[index])==2){
					return nhac1doi(index, baidethu, baidanh);
				}
				else{
					arr_index = nhac4doithong(index, baidethu, baidanh);
					if(arr_index==null)
						arr_index = nhactuquy(index, baidethu, baidanh);
					else if(arr_index.length == 0)
						arr_index = nhactuquy(index, baidethu, baidanh);
					return arr_index;
				}
			case 11:
				return nhac2doithong(index, baidethu, baidanh);
		}
		return arr_index;
		}catch (Exception e) {
			return  null;
		}
		
	}

	// kiem tra loai bai
	/**
	 * 0 khong tim thay, 1: heo, 2: doi, 3: sam, 4: sanh, 5: ba doi thong,
	 * 6: tu quy, 7: bon doi thong, 10: doi heo, 11: hai doi thong
	 */
	public static int getTypeOfListCardFire(int[] boo) {

		// Size is checked first, so a set can only get codes that its size allows. Runs are
		// possible from 3 to 11 cards, consecutive pairs only at 4, 6 and 8 cards, and the pair
		// and four-of-a-kind checks are tried before the run check. For example, one card of value
		// 2 gives 1, two cards of value 2 give 10, and two cards of value 5 give 2. A lone non-2
		// card, an empty set and any set above 11 cards give 0.
		switch (boo.length) {
		case 1:
			if (getValue(boo[0]) == 2)
				return 1;
			return 0;
		case 2:
			if (isdoi(boo))
				if (getValue(boo[0]) == 2)
					return 10;
				else
					return 2;
			return 0;
		case 3:
			if (issam(boo))
				return 3;
			else if (issanh(boo))
				return 4;
			return 0;
		case 4:
			if (istu(boo))
				return 6;
			else if (issanh(boo))
				return 4;
			else if (ishaidoithong(boo))
				return 11;
			return 0;
		case 5:
			if (issanh(boo))
				return 4;
			return 0;
		case 6:
			if (isbadoithong(boo))
				return 5;
			else if (issanh(boo))
				return 4;
			return 0;
		case 7:
			if (issanh(boo))
				return 4;
			return 0;
		case 8:
			if (isbondoithong(boo))
				return 7;
			else if (issanh(boo))
				return 4;
			return 0;
		case 9:
			if (issanh(boo))
				return 4;
			return 0;
		case 10:
			if (issanh(boo))
				return 4;
			return 0;
		case 11:
			if (issanh(boo))
				return 4;
			return 0;
		default:
			return 0;
		}
	}

	/*
	 * 1 doi
	 */
	public static boolean isdoi(int[] arr) {
		// Only the first two cards are compared; callers must pass at least two.
		return getValue(arr[0]) == getValue(arr[1]);
	}
		
	/*
	 * 1 sam
	 */
	public static boolean issam(int[] arr) {
		return getValue(arr[0]) == getValue(arr[1])
				&& getValue(arr[1]) == getValue(arr[2]);
	}

	/*
	 * 1 sanh
	 */
	public static boolean issanh(int[] arr) {
		// Each neighbour must rise by exactly one, except that 13 may be followed by 1, and any
		// value 2 fails the run. For example, 11,12,13,1 passes and 13,1,2 fails. Arrays of zero
		// or one card pass.
		for (int i = 0; i < arr.length - 1; i++){
			if (getValue(arr[i]) == 2 || getValue(arr[i + 1]) == 2)
				return false;
			if(getValue(arr[i])==13 && getValue(arr[i+1])==1) continue;
			if (getValue(arr[i]) + 1 != getValue(arr[i + 1]))
				return false;
		}
		return true;
	}

	/**
	 * True when every card shares one value; an empty or one-card array also passes.
	 */
	public static boolean istu(int[] arr) {
		for (int i = 0; i < arr.length - 1; i++)
			if (getValue(arr[i]) != getValue(arr[i + 1]))
				return false;
		return true;
	}

	/**
	 * Each distinct value seen at two adjacent positions is handed to BrigdeToLogic.insertArray;
	 * the result must hold exactly two values that isLienTiep accepts. For example, 5,5,6,6 gives
	 * {5,6}, which is true, while 5,5,5,5 gives only {5}, which is false.
	 */
	public static boolean ishaidoithong(int[] arr) {
		int[] arr_doi = null;
		for (int i = 0; i < arr.length - 1; i++)
			if (getValue(arr[i]) == getValue(arr[i + 1]))
				if (!isContain(arr_doi, getValue(arr[i])))
					arr_doi = BrigdeToLogic.insertArray(arr_doi,
							getValue(arr[i]));
		if (arr_doi != null && arr_doi.length == 2 && isLienTiep(arr_doi))
			return true;
		return false;
	}

	/**
	 * Same adjacent-pair scan as ishaidoithong, but it needs exactly three consecutive pair
	 * values.
	 */
	public static boolean isbadoithong(int[] arr) {
		int[] arr_doi = null;
		for (int i = 0; i < arr.length - 1; i++)
			if (getValue(arr[i]) == getValue(arr[i + 1]))
				if (!isContain(arr_doi, getValue(arr[i])))
					arr_doi = BrigdeToLogic.insertArray(arr_doi,
							getValue(arr[i]));
		if (arr_doi != null && arr_doi.length == 3 && isLienTiep(arr_doi))
			return true;
		return false;
	}

	/**
	 * Same scan again, but it needs exactly four consecutive pair values.
	 */
	public static boolean isbondoithong(int[] arr) {
		int[] arr_doi = null;
		for (int i = 0; i < arr.length - 1; i++)
			if (getValue(arr[i]) == getValue(arr[i + 1]))
				if (!isContain(arr_doi, getValue(arr[i])))
					arr_doi = BrigdeToLogic.insertArray(arr_doi,
							getValue(arr[i]));
		if (arr_doi != null && arr_doi.length == 4 && isLienTiep(arr_doi))
			return true;
		return false;
	}

	private static boolean isLienTiep(int[] arr_doi) {
		for (int i = 0; i < arr_doi.length - 1; i++) {
			// 1 is read as 14 here, so {13,1} counts as consecutive and {1,2} does not; the values
			// must already be in ascending order.
			int a = arr_doi[i] == 1 ? 14 : arr_doi[i];
			int b = arr_doi[i + 1] == 1 ? 14 : arr_doi[i + 1];
			if (a + 1 != b)
				return false;
		}
		return true;
	}

	private static int[] nhacdoithong(int index, int[] hand,
			int[] cards) {
		// The hand needs at least six cards, and a selected 2 cannot start consecutive pairs.
		if (getValue(hand[index]) == 2 || hand.length < 6)
			return null;
		int p = getValue(hand[index]);
		int[] arr_index = null;
		// Starting from the selected card's value p, this looks for adjacent positions both equal
		// to p, then p+1 and so on, reading 1 as 14. For example, values 4,4,5,5,6,6 from position
		// 0 collect 0,1, then 2,3, then 4,5.
		for (int i = index; i < hand.length - 1; i++) {
			if ((getValue(hand[i]) == 1 ? 14 : getValue(hand[i])) == p
					&& (getValue(hand[i + 1]) == 1 ? 14 : getValue(hand[i + 1])) == p) {
				arr_index = BrigdeToLogic.insertArray(arr_index, i);
				arr_index = BrigdeToLogic.insertArray(arr_index, i + 1);
				p++;
			}
		}
		// Only six or eight collected positions count, and the cards at those positions must beat
		// cards.
		if (arr_index != null && (arr_index.length == 6 || arr_index.length == 8)) {
			int[] card_fired = new int[arr_index.length];
			for (int j = 0; j < arr_index.length; j++)
				card_fired[j] = hand[arr_index[j]];
			if (compareCard(card_fired, cards))
				return arr_index;
		}
		return null;
	}
	private static int[] nhac1doi(int index, int[] baidethu,
			int[] baibituong) {
		if (baidethu == null || baidethu.length < 2)
			return null;
		int[] card_fire = { baidethu[index]};
		int cardfired = -1;
		if (index + 1 <= baidethu.length && index - 1 >= baidethu.length) {
			if (getValue(baidethu[index + 1]) == baidethu[index]) {
				if (compareCard(BrigdeToLogic.insertArray(card_fire, baidethu[index + 1]), baibituong))
					cardfired = index + 1;
			} else if (getValue(baidethu[index - 1]) == baidethu[index]
					&& compareCard(BrigdeToLogic.insertArray(card_fire, baidethu[index - 1]), baibituong)) {
				cardfired = index - 1;
			}
		}
		// The selected card is paired with its left neighbour when their values match, otherwise
		// with its right neighbour. Only the partner's position is returned, and only if the pair
		// beats baibituong; for example, values 7,7 with index 1 yield {0}.
		int cardfired_before = index - 1 >= 0
				&& getValue(baidethu[index - 1]) == getValue(baidethu[index]) ? index - 1 : -1;
		int cardfired_after = cardfired_before == -1
				&& index + 1 <= baidethu.length - 1
				&& getValue(baidethu[index + 1]) == getValue(baidethu[index]) ? index + 1 : cardfired_before;
		if (cardfired_after != -1
				&& compareCard(BrigdeToLogic.insertArray(card_fire, baidethu[cardfired_after]), baibituong))
			cardfired = cardfired_after;
		if (cardfired != -1)
			return new int[] { cardfired };
		return null;
	}
	
	private static int[] nhacsam(int index, int[] baidethu,
			int[] baibituong) {
		if (baidethu != null && baidethu.length >= 3) {//trong tay bai co 3 la tro len
			int[] arr_index = null;
			int[] card_fired = null;
			// Takes the first three positions, scanning from the left of the whole hand, whose
			// value equals the selected card's value; the selected card itself may not be among
			// them. For example, four equal cards at positions 2 to 5 with index 5 give 2,3,4.
			for (int i = 0; i < baidethu.length; i++) {
				if(getValue(baidethu[i])==getValue(baidethu[index])){
					arr_index = BrigdeToLogic.insertArray(
							arr_index,i);
					card_fired = BrigdeToLogic.insertArray(
							card_fired,baidethu[i]);
				}
				if(arr_index!=null && arr_index.length==3)break;
			}
			if (arr_index != null && arr_index.length==3)
				if (compareCard(card_fired, baibituong))
					return arr_index;
			return null;
		}
		return null;
	}

	private static int[] nhacsanh(int index, int[] baidethu,
			int[] baibituong) {
		if (baidethu != null && baidethu.length >= baibituong.length) {//trong tay bai co so la >= bai truoc
			int p = -1;
			int[] arr_index = null;
			int[] card_fired = null;
			// The forward pass starts at the selected card and adds each later card whose value,
			// reading 1 as 14, is one more than the last; it stops at the target's length. For
			// example, values 3,4,4,5,6 from position 0 with a three-card target give 0,1,3.
			for (int i = index; i < baidethu.length; i++) {
				if(p==-1){//quan bai dau tien
					p = getValue(baidethu[i]);
					arr_index = BrigdeToLogic.insertArray(
							arr_index,i);
					card_fired = BrigdeToLogic.insertArray(
							card_fired,baidethu[i]);
				}else if ((getValue(baidethu[i]) ==1?14:getValue(baidethu[i])) == p + 1) {//tang dan vi tri cua card
					arr_index = BrigdeToLogic.insertArray(
							arr_index,i);
					card_fired = BrigdeToLogic.insertArray(
							card_fired,baidethu[i]);
					p = getValue(baidethu[i])==1?14:getValue(baidethu[i]);
					if(arr_index.length==baibituong.length)
						break;
				}
			}
			if(arr_index==null || arr_index.length!=baibituong.length){
				// Before trying downward, this returns null if the selected value is below the
				// target's top value (unless it is 1), or if it ties that value with a smaller
				// card index.
				if(getValue(baidethu[index])<getValue(baibituong[baibituong.length-1]) && getValue(baidethu[index])!=1)
					return null;
				if(getValue(baidethu[index])==getValue(baibituong[baibituong.length-1]) && (baidethu[index])<baibituong[baibituong.length-1])
					return null;
				p=-1;
				card_fired=null;
				arr_index=null;
				// The backward pass makes the selected card the top of the run and collects lower
				// values walking left, reading 1 as 14 from the first card on; the positions come
				// out in descending order.
				for (int i = index; i >= 0; i--) {
					if(p==-1){//quan bai dau tien
						p = getValue(baidethu[i])==1?14:getValue(baidethu[i]);
						arr_index = BrigdeToLogic.insertArray(
								arr_index,i);
						card_fired = BrigdeToLogic.insertArray(
								card_fired,baidethu[i]);
					}else if ((getValue(baidethu[i])==1?14:getValue(baidethu[i])) == p - 1) {//giam dan vi tri cua card
						arr_index = BrigdeToLogic.insertArray(
								arr_index,i);
						card_fired = BrigdeToLogic.insertArray(
								card_fired,baidethu[i]);
						p = getValue(baidethu[i])==1?14:getValue(baidethu[i]);
						if(arr_index.length==baibituong.length)
							break;
					}
				}
			}
			try{
			if(arr_index!=null && arr_index.length==baibituong.length){
				// When the last chosen card ties the target's top value, that position slides
				// right, up to three times, onto adjacent cards of the same value, because
				// compareCard rejects a tie held by the smaller card index. If a look-ahead passes
				// the end of the hand, the catch ends the sliding and keeps what was chosen so
				// far.
				if(getValue(baidethu[arr_index[arr_index.length-1]])==getValue(baibituong[baibituong.length-1])){
					if(arr_index.length<baidethu.length && getValue(baidethu[arr_index[arr_index.length-1]])==getValue(baidethu[arr_index[arr_index.length-1]+1])){
						arr_index[arr_index.length-1]++;
						card_fired[card_fired.length-1]=baidethu[arr_index[arr_index.length-1]];
					}
					if(arr_index.length<baidethu.length && getValue(baidethu[arr_index[arr_index.length-1]])==getValue(baidethu[arr_index[arr_index.length-1]+1])){
						arr_index[arr_index.length-1]++;
						card_fired[card_fired.length-1]=baidethu[arr_index[arr_index.length-1]];
					}
					if(arr_index.length<baidethu.length && getValue(baidethu[arr_index[arr_index.length-1]])==getValue(baidethu[arr_index[arr_index.length-1]+1])){
						arr_index[arr_index.length-1]++;
						card_fired[card_fired.length-1]=baidethu[arr_index[arr_index.length-1]];
					}
				}
			}}catch (Exception e) {}
			if(arr_index!=null && arr_index.length==baibituong.length){
				if (compareCard(card_fired, baibituong)) {
					int[] a = new int[baibituong.length];
					System.arraycopy(arr_index, 0,a, 0, baibituong.length);
					return a;
				}
			}
			return null;
		}
		return null;
	}

	private static int[] nhactuquy(int index, int[] baidethu,
			int[] baibituong) {
		if (baidethu != null && baidethu.length >= 4) {//trong tay bai co 4 la tro len
			int[] arr_index = null;
			int[] card_fired = null;
			// Same leftmost scan as nhacsam, but for four positions of the selected value; the
			// hand needs at least four cards.
			for (int i = 0; i < baidethu.length; i++) {
				if(getValue(baidethu[i])==getValue(baidethu[index])){
					arr_index = BrigdeToLogic.insertArray(
							arr_index,i);
					card_fired = BrigdeToLogic.insertArray(
							card_fired,baidethu[i]);
				}
				if(arr_index!=null && arr_index.length==4)break;
			}
			if (arr_index != null && arr_index.length==4)
				if (compareCard(card_fired, baibituong))
					return arr_index;
			return null;
		}
		return null;
	}
	
	
	private static int[] nhac2doithong(int index, int[] baidethu,
			int[] baibituong) {
		if (getValue(baidethu[index]) == 2 || baidethu.length < 4)
			return null;
		int p = getValue(baidethu[index]);
		int[] arr_index = null;
		// Same pair scan as nhacdoithong, but it stops at the first two consecutive pairs. When
		// baibituong is not four cards, such as the one-card target used by the two-card
		// getArrIndexCardNhac, compareCard is skipped.
		for (int i = index; i < baidethu.length - 1; i++) {
			if ((getValue(baidethu[i]) == 1 ? 14 : getValue(baidethu[i])) == p
					&& (getValue(baidethu[i + 1]) == 1 ? 14 : getValue(baidethu[i + 1])) == p) {
				arr_index = BrigdeToLogic.insertArray(arr_index, i);
				arr_index = BrigdeToLogic.insertArray(arr_index, i + 1);
				p++;
				if (arr_index.length == 4)
					break;
			}
		}
		if (arr_index != null && arr_index.length == 4) {
			int[] card_fired = { baidethu[arr_index[0]], baidethu[arr_index[1]],
					baidethu[arr_index[2]], baidethu[arr_index[3]] };
			if (baibituong.length != 4 || compareCard(card_fired, baibituong))
				return arr_index;
		}
		return null;
	}
	
	/*
	 * 2 pha iem 4 doi thong
	 */
	private static int[] nhac4doithong(int index, int[] baidethu,
			int[] baibituong) {
		if (getValue(baidethu[index]) == 2 || baidethu.length < 8)
			return null;
		int p = getValue(baidethu[index]);
		int[] arr_index = null;
		for (int i = index; i < baidethu.length - 1; i++) {
			if ((getValue(baidethu[i]) == 1 ? 14 : getValue(baidethu[i])) == p
					&& (getValue(baidethu[i + 1]) == 1 ? 14 : getValue(baidethu[i + 1])) == p) {
				arr_index = BrigdeToLogic.insertArray(arr_index, i);
				arr_index = BrigdeToLogic.insertArray(arr_index, i + 1);
				p++;
			}
		}
		if (arr_index != null && arr_index.length == 8)
			return arr_index;
		return null;
	}

	/**
	 * lay gia tri the gi
	 * 
	 * @param index
	 *            index: vi tri cua cay bai X%13+1, X:vi tri
	 */
	public static int getValue(int index) {
		// Returns aNumber[index] mod 13, plus one, which is always between 1 and 13. For example,
		// index 11 reads 0 and gives 1, and index 0 reads 2 and gives 3. An index outside 0 to 52
		// throws.
		if (aNumber[index] % 13 == 0)
			return 1;
		return aNumber[index]%13+1;
	}

	public static int getType(int index) {
		// aNumber[index] divided by 13, from 0 to 4; only index 52 reaches 4.
		return aNumber[index]/ 13;
	}

	public static boolean isContain(int[] arr, int value) {
		// A null array counts as empty, which lets the pair scans start from arr_doi = null.
		if (arr == null)
			return false;
		for (int i = 0; i < arr.length; i++)
			if (arr[i] == value)
				return true;
		return false;
	}


	/**
	 * 
	 * @param baidethu
	 *            : bai de charn
	 * @param baibituong
	 *            : bai bi chan
	 */
	public static boolean compareCard(int[] baidethu, int[] baibituong) {
		// kiem tra du lieu bai de the
		int loai_bai_the = getTypeOfListCardFire(baibituong);
		// Sets of different sizes win only for these code pairs: a target of 1 beaten by 5, 6 or
		// 7; a target of 10 beaten by 6 or 7; a target of 5 beaten by 6 or 7; and a target of 6
		// beaten by 7. Every other combination is false.
		if (baidethu.length != baibituong.length) {
			int type = getTypeOfListCardFire(baidethu);
			if (loai_bai_the == 1
					&& (type == 5
							|| type == 6 || type == 7))
				return true;
			if (loai_bai_the == 10
					&& (type == 6 || type == 7))
				return true;
			if (loai_bai_the == 5
					&& (type == 6 || type == 7))
				return true;
			if (loai_bai_the == 6
					&& (type == 7))
				return true;
			return false;
		}
		// kiem tra quan sam cao
		if (loai_bai_the == 3
				&& baidethu.length == 3
				&& getValue(baidethu[0]) == 2)
			return true;
		// With equal sizes, the last card of each set decides. The tie check comes first, so equal
		// values, even two 2s or two 1s, are settled by card index before the rules for 2 and 1
		// apply. For example, singles of value 9 and 7 pass every earlier test and 9 >= 7 returns
		// true.
		if(getValue(baidethu[baidethu.length - 1]) == getValue(baibituong[baibituong.length - 1]) && baidethu[baidethu.length - 1]<baibituong[baibituong.length - 1])
			return false;
		if ((baidethu.length==2|| baidethu.length==1)&&getValue(baidethu[0]) == 2)
			return true;
		if ((baibituong.length==2|| baibituong.length==1)&&getValue(baibituong[0]) == 2)
			return false;
		if (getValue(baidethu[baidethu.length - 1]) == 1)
			return true;
		if (getValue(baibituong[baibituong.length - 1]) == 1)
			return false;
		if ((getValue(baidethu[baidethu.length - 1]) >=getValue(baibituong[baibituong.length - 1])&& getValue(baibituong[baibituong.length - 1])!=1))
			return true;
		return false;
	}

}
