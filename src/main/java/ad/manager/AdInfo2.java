package ad.manager;

/**
 * One shown ad as the managers report it: id is the eCPM text, level the ad type (5 reward,
 * 1 interstitial, 12 native, 4 splash), count the platform code and name the placement id.
 */
public class AdInfo2 {

    private String id;
    private int level;
    private int count;
    private String name;

    public AdInfo2(String id, int level) {
        this.id = id;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The reward screens send the ad's eCPM back as the reward value.
     */
    public String getRewardValue() {
        return getId();
    }
}
