/*
 * Parses an EvaluationMdl from JSON that has only start_date and end_date, then checks its
 * reporting date and title. Both come out as one date when the two times fall on the same day, and
 * as a range joined by " - " otherwise.
 */
package com.norlanex.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.norlanex.model.evaluation.EvaluationMdl;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EvaluationMdlTest {

    @Before
    public void englishDates() {
        // The expected strings hold English month and weekday names such as "Mar" and "Tuesday",
        // so the default locale is fixed to US before each test.
        Locale.setDefault(Locale.US);
    }

    private static EvaluationMdl evaluation(String start, String end) {
        return new Gson().fromJson("{\"start_date\":\"" + start + "\",\"end_date\":\"" + end + "\"}", EvaluationMdl.class);
    }

    @Test
    public void reportingDateIsOneDateWhenStartAndEndShareTheDay() {
        EvaluationMdl mdl = evaluation("2024-03-05 08:00:00", "2024-03-05 17:00:00");
        assertEquals("05 Mar‘24", mdl.getReportingDate());
        assertEquals("Tuesday, 05 Mar", mdl.getTitle());
    }

    @Test
    public void reportingDateIsARangeAcrossDays() {
        EvaluationMdl mdl = evaluation("2024-03-05 08:00:00", "2024-03-07 17:00:00");
        assertEquals("05 Mar‘24 - 07 Mar‘24", mdl.getReportingDate());
        assertEquals("Tuesday, 05 Mar - Thursday, 07 Mar", mdl.getTitle());
    }
}
