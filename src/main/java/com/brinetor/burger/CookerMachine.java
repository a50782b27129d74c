package com.brinetor.burger;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A cooking machine on the worktop; GameScreen only keeps a list of them.
 */
public class CookerMachine extends Group {
}
