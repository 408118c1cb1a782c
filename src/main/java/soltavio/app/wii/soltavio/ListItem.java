package soltavio.app.wii.soltavio;

/**
 * One row of the state spinner: the state's name, its country and its icon.
 */
public class ListItem {
    private String name;
    private String country;
    private int imageResId;

    public void setData(String name, String country, int imageResId) {
        this.name = name;
        this.country = country;
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public int getImageResId() {
        return imageResId;
    }

    @Override
    public String toString() {
        return name;
    }
}
