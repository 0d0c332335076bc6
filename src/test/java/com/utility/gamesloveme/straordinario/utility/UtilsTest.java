/*
 * Robolectric test of Utils.getTimeBetweenTwo, which takes start hour, start minute, end hour and
 * end minute as strings.
 */
package com.utility.gamesloveme.straordinario.utility;

import com.utility.gamesloveme.straordinario.OreStraordinario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void timeBetweenTwoWithinOneDay() {
        OreStraordinario ore = Utils.getTimeBetweenTwo("8", "5", "9", "35", RuntimeEnvironment.getApplication());
        // 08:05 to 09:35 is 90 minutes, shown as 1 ore e 30 minuti.
        assertEquals(90, ore.getOrarioInMinuti());
        assertEquals("1 ore e 30 minuti", ore.getOrarioTestuale());
    }
}
