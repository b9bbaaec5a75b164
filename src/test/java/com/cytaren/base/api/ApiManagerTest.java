/*
 * Calls ApiManager's grade-sections request against StubServer and checks both the parsed reply
 * and that exactly one matching request reached the server.
 */
package com.cytaren.base.api;

import static org.junit.Assert.assertEquals;

import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.GradeBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.StubServer;

/** The app's own network code (ApiManager, Retrofit on OkHttp) reaches its host, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    @org.junit.After
    public void endProcess() throws Exception {
        com.nordeza.gkwxhd.harness.StartApp.Screens.endProcess();
    }

    @BeforeClass
    public static void server() throws Exception {
        // The server is started once, before any test in the class runs, so its recorded requests
        // build up across every test in this class.
        StubServer.start();
    }

    @Test
    public void gradeSectionsComeFromTheServersData() {
        BaseJson<List<GradeBean>> reply = ApiManager.getInstance(RuntimeEnvironment.getApplication())
                .addHeardToken(false, "", "").getGradeSections().blockingFirst();
        List<GradeBean> grades = reply.getData();
        assertEquals("一年级", grades.get(0).getName());
        assertEquals(3, grades.get(0).getSubjects().size());
        // The count is of recorded requests whose text contains the path; a count of one means the
        // call was sent once, with no repeat.
        assertEquals(1, StubServer.get().backend().requests().stream()
                .filter(r -> r.contains("common/getGradeSections")).count());
    }
}
