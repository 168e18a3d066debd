/*
 * Contract for showing one or more text-field descriptions; each TextFieldElement bundles input
 * kind, text, placeholder, geometry, padding, font size and a callback told, by string key, when
 * the native element closes.
 */
package com.game.kaola.extend;

public interface ITextFieldAdapter {
    class TextFieldElement{
        public enum InputType{
            TEXT,
            PASSWORD,
            NUMBER
        }
        public InputType inputType;
        public String text;
        public String placeHolder;
        /**
         * position holds x then y and size holds width then height, both filled by the
         * constructor.
         */
        public float[] position = new float[2];
        public float[] size = new float[2];
        /**
         * Four padding values, zero until set; the constructor also leaves inputType, text,
         * placeHolder and callBack unset.
         */
        public int[] padding = new int[4];
        public int fontSize;

        public interface ICallBack{
            void nativeElementClosed(String key);
        }

        public ICallBack callBack;

        public TextFieldElement(float x, float y, float width, float height, int fontSize){
            this.position[0] = x;
            this.position[1] = y;
            this.size[0] = width;
            this.size[1] = height;
            this.fontSize = fontSize;
        }
    }

    void show(TextFieldElement... element);
}
