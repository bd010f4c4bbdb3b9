package com.norlanex.utils.date;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The days of an evaluation that the Report tab's calendar marks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilsTest {

    // Dates without a time give no days, so the calendar goes on to the next evaluation.
    @Test
    public void dateTimeRangeOfDatesWithoutATimeIsEmpty() {
        assertTrue(DateFormatterHolder.parser.listDateTimesInRange("2024-03-05", "2024-03-07").isEmpty());
    }
}
