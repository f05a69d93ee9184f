package base.core.app.event;

/**
 * The reward page asks for the double-reward video of a scene.
 */
public class PointViewShowEvent {
    private final int scene;
    private final boolean isAgain;

    public PointViewShowEvent(int scene, boolean isAgain) {
        this.scene = scene;
        this.isAgain = isAgain;
    }

    public int getScene() {
        return scene;
    }

    public int getAdScene() {
        return scene;
    }
}
