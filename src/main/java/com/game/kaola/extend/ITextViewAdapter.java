/*
 * Contract for showing TextViewElement values, which as declared carry no fields.
 */
package com.game.kaola.extend;

public interface ITextViewAdapter {
    class TextViewElement{

    }

    void show(TextViewElement... element);
}
