/*
 * Renamed Glide internal (load.engine.Resource): a loaded resource.
 */
package engine;

public interface Resource {

    Object get();
}
