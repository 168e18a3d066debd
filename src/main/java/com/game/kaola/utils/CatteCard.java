/*
 * Translates card indexes between two numbering schemes, the tables aNumber and cNumber, and
 * derives value, group and order from them. A cross-scheme step maps an index through one table
 * and then finds that result's position in the other with getIndexOf, which returns -1 when the
 * value is absent.
 */
package com.game.kaola.utils;

public class CatteCard {
	static int aNumber[]=new int []{2,3,4,5,6,7,8,9,10,11,12,0,1,15,16,17,18,19,20,21,22,23,24,25,13,14,
		28,29,30,31,32,33,34,35,36,37,38,26,27,41,42,43,44,45,46,47,48,49,50,51,39,40,52,53};
	static int cNumber[]=new int []{1,2,3,4,5,6,7,8,9,10,11,12,0,14,15,16,17,18,19,20,21,22,23,24,25,13,
			27,28,29,30,31,32,33,34,35,36,37,38,26,40,41,42,43,44,45,46,47,48,49,50,51,39,52,53};
	/**
	 * The value is the cNumber entry mod 13 plus one, so it lies in 1..13. getType is that entry
	 * divided by 13.
	 */
	public static int getValue(int index){
	    int t = cNumber[index] % 13 +1;
	    return t;
	    
	}
	public static int getType(int index){
	    return cNumber[index] / 13;
	}
	public static boolean isValid(int aindex , int bindex){
	    // Both indexes become cNumber positions. The result is true only when they share a /13
	    // group and a's position within it is lower.
	    int ca = aNumber[aindex];
	    int cb = aNumber[bindex];
	    // Ly chuyen sang c
	    ca = getIndexOf(ca, cNumber);
	    cb = getIndexOf(cb, cNumber);
        if((ca/13 == cb /13) && (ca %13 < cb %13) 
        ){
            return true;
        }else{
            return false;
        }
	}
	public static boolean isAxe(int index){
	   index = aNumber[index];
	   if(index == 0 || index ==13 || index ==26 || index == 39){
	       return true;
	   }
	   return false;
	}

	public static int[] convertAnumberToCnumber(int[] data){
	    int [] cretu = new int[data.length];
	    for (int i=0 ;i<data.length;i++){
	        cretu[i] = aNumber[data[i]];
	        cretu[i] = getIndexOf(cretu[i], cNumber);
	    }
	    return cretu;
	}
	public static int[] convertCnumberToAnumber(int[] data){
        int [] cretu = new int[data.length];
        for (int i=0 ;i<data.length;i++){
            cretu[i] = cNumber[data[i]];
            cretu[i] = getIndexOf(cretu[i], aNumber);
        }
        return cretu;
    }
    
	public static int getIndexOf(int x , int[] Arr){

	    for(int i=0; i<Arr.length;i++){
	        if(Arr[i] == x){
	            return i;
	        }
	    }
	    return -1;
	}
}
