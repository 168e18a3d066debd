/*
 * Quest holder whose constructor sets name and des to empty strings; the numeric fields start at
 * zero.
 */
package com.game.kaola.components;

public class MyQuest {
	
	public byte		id,
					status,
					type;
	public String 	name,
					des	;
	public long		require,
					process,
					money;
	public MyQuest() {
		name 	= "";
		des 	= "";
	}
}
