/*
 * Declares an empty scene2d Group subclass that adds no state or behaviour.
 */
package com.game.kaola.group;

import com.badlogic.gdx.scenes.scene2d.Group;

public class QuestItem extends Group {
}
