/*
 * Stand-in for Glide's DataRewinder under the renamed name the code implements: hands back its data
 * rewound to the start, and lets it go.
 */
package loading;

public interface ValueListener {
    Object getState();

    void release();
}
