// Stand-in for AndEngine's Background: what is drawn behind the scene.
package org.andengine.entity.scene.background;

public class Background {
}
