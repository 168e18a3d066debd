/*
 * Formats a number of seconds as a clock string and drops the hour field when it is zero. For
 * example, 5 gives 00:05, 75 gives 01:15, and 3725 gives 01:02:05.
 */
package com.game.kaola.utils;

public class TimeUtil {
	public static String formatTime(int seconds) {
		int minus = 0;
		int hour = 0;

		/* переводим seconds в нормальный вид */
		if (seconds >= 3600) {
			hour = (int) (seconds / 3600);
			seconds -= hour * 3600;
			minus = (int) (seconds / 60);
			seconds -= minus * 60;
		} else if (seconds >= 60) {
			minus = (int) (seconds / 60);
			seconds -= minus * 60;
		}

		/* добавляем нолики ( а-ля 01:01:01 ) */
		String second_ = "" + seconds;
		String minus_ = "" + minus;
		String hour_ = "" + hour;


		// Single digits get a leading zero, so 7 becomes 07; two or more digits, such as hours
		// above 99, print unchanged.
		if (second_.length() == 0) {
			second_ = "00";
		} else if (second_.length() == 1) {
			second_ = "0" + second_;
		}
		if (minus_.length() == 0) {
			minus_ = "00";
		} else if (minus_.length() == 1) {
			minus_ = "0" + minus_;
		}
		if (hour_.length() == 0) {
			hour_ = "00";
		} else if (hour_.length() == 1) {
			hour_ = "0" + hour_;
		}

		String result;
		// With no hours, minutes still print as 00 when zero, so the shortest form always has two
		// fields.
		if (hour == 0 && minus == 0)
			result = "00:" + second_;
		else if (hour == 0)
			result = minus_ + ":" + second_;
		else
			result = hour_ + ":" + minus_ + ":" + second_;
		return result;
	}
}
