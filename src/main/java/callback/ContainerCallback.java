package callback;

/**
 * What a generic battle UI and its container are handed on as (ContainerWrapper pairs them).
 */
public interface ContainerCallback {
}
