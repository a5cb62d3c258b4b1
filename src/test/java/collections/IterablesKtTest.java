/*
 * Checks that sizeOf returns a collection's real size but 10 for any other Iterable, whatever it
 * holds.
 */
package collections;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class IterablesKtTest {

    @Test
    public void onlyCollectionsReportTheirRealSize() {
        assertEquals(3, IterablesKtKt.sizeOf(Arrays.asList(1, 2, 3)));
        Iterable<Integer> two = () -> Arrays.asList(1, 2).iterator();
        assertEquals(10, IterablesKtKt.sizeOf(two));
    }
}
