package com.game.kaola;

/**
 * A one-method listener; the implementer decides what a dismissal does.
 */
public interface ChildScrListener {
    void onChildScrDismiss();
}
