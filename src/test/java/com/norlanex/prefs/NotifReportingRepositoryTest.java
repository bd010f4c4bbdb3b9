/*
 * A single test saves two reminders out of id order and then checks the list order, the field
 * mapping and both kinds of deletion. The @Before wipe keeps rows left by other tests out of the
 * exact counts.
 */
package com.norlanex.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlanex.model.NotifReportingMdl;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The report reminders kept in Realm: stored, read back in id order, deleted one by one and all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotifReportingRepositoryTest {

    @Before
    public void emptyStore() {
        // Clears the store first so the size assertions count only the rows this test adds.
        new NotifReportingRepository().deleteAllReports();
    }

    @Test
    public void storesFindsAndDeletesReports() {
        NotifReportingRepository repository = new NotifReportingRepository();
        // The assertions show the constructor order: date, a flag, the evaluation flag, the id and
        // the end date. Id 7 is saved before id 5, so only the sort by id can put 5 first.
        repository.saveReport(new NotifReportingMdl("2024-03-07", false, true, 7, "2024-03-08"));
        repository.saveReport(new NotifReportingMdl("2024-03-05", true, false, 5, "2024-03-06"));

        List<NotifReportingMdl> reports = repository.getAllReports();
        assertEquals(2, reports.size());
        assertEquals(Integer.valueOf(5), reports.get(0).getId());
        assertEquals("2024-03-05", reports.get(0).getDate());
        assertEquals("2024-03-06", reports.get(0).getEnDate());
        assertEquals(Boolean.TRUE, reports.get(1).isEvaluation());

        // A second repository instance deletes id 5, and the first instance sees the change, so
        // both work on the same store.
        new NotifReportingRepository().deleteReportById(5);
        reports = repository.getAllReports();
        assertEquals(1, reports.size());
        assertEquals(Integer.valueOf(7), reports.get(0).getId());

        repository.removeAllReports();
        assertTrue(repository.getAllReports().isEmpty());
    }
}
