/*
 * Renamed copy of Glide's load.DataSource (served Glide keeps its own): where a resource came
 * from. The constants carry Glide's names, so Glide's value maps here by name.
 */
package load;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
