package app.resconfig;

/**
 * The configuration of one resource of the resource hub, known by its id.
 */
public class ResConfig {
    public final String id;

    public ResConfig(String id) {
        this.id = id;
    }
}
