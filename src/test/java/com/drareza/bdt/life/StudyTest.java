/*
 * Robolectric tests that drive the study-abroad screens through the Ui and Host helpers: from home
 * they open the school list, pick a school, fill its campus-visit or application form, request an
 * SMS code and submit against StubServer. Each test then goes back and reopens the same school to
 * check that the submitted values are shown again. Both tests use the tab shadows registered in
 * @Config.
 */
package com.drareza.bdt.life;

import android.widget.TabHost;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.studyabroad.SchoolDetailActivity;
import com.drareza.bdt.ui.activity.studyabroad.SchoolListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.Calendar;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Study abroad: the schools, a school's page, booking a campus visit and applying to study. */
@RunWith(AppTestRunner.class)
@Config(shadows = {StudyTest.AndroidTabHost.class, StudyTest.AndroidTabSpec.class})
public class StudyTest {

    /** Android's own TabHost and tabs: Robolectric's shadows lay the tab indicators over each other and take no tap on them. */
    @Implements(TabHost.class)
    public static class AndroidTabHost extends ShadowViewGroup {
    }

    // Registered in @Config next to AndroidTabHost; its empty body adds no behaviour of its own.
    @Implements(TabHost.TabSpec.class)
    public static class AndroidTabSpec {
    }

    @Test
    public void aCampusVisitBookedOnASchoolsPageIsKeptForTheNextVisit() {
        Ui.home();
        Ui.tap("Study");
        Host.current(SchoolListActivity.class);
        // The list holds three schools, so index 2 is the last row checked below.
        assertEquals(3, Ui.rows().size());
        assertEquals("坎特伯雷大学|Christchurch|Business|Engineering|Computer science|", Ui.rows().get(2));
        Ui.tap("坎特伯雷大学");
        SchoolDetailActivity school = Host.current(SchoolDetailActivity.class);
        assertTrue(Ui.shown(), Ui.shown().startsWith("坎特伯雷大学|Christchurch|Website: https://www.school3.example|University of Canterbury welcomes international students.|"));
        Ui.tap("Campus visit");

        // Opens the date picker, moves it three days ahead of today and confirms with the picker's
        // own OK button.
        Host.tap(Ui.view(school, R.id.linear_due_time));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        Ui.pickDay(day);
        Host.tap(Host.dialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        // The date is formatted from the same Calendar that was picked, so the check at the end
        // matches on whatever day the test runs.
        String date = new java.text.SimpleDateFormat("yyyy/MM/dd").format(day.getTime()); // as the page shows a kept visit
        Ui.type(R.id.edit_link_name, "Wei");
        Ui.choose(R.id.spinner, "+64");
        Ui.type(R.id.edit_link_phone, "0219998888");
        Host.tap(Ui.view(school, R.id.text_sms_code));
        // A "60s" countdown on the code link shows that the code request went out.
        assertEquals("60s", Ui.<android.widget.TextView>view(school, R.id.text_sms_code).getText().toString());
        // The code is taken from StubServer for the same phone number typed above.
        Ui.type(R.id.edit_sms_code, StubServer.smsCode("0219998888"));
        Host.tap(Ui.view(school, R.id.btn_apply));
        assertEquals("Submitted, the school will contact you soon", Host.toast());

        // Going back and reopening the school reloads the page, so the final check sees the stored
        // visit rather than the form's leftover input.
        Host.back();
        Ui.tap("坎特伯雷大学");
        Ui.tap("Campus visit");
        assertTrue(Ui.shown(), Ui.shown().contains("|" + date + "|Name|Wei|Phone|+64|0219998888|Update|"));
    }

    @Test
    public void aStudyApplicationNeedsTheRightCodeAndKeepsTheChosenMajor() {
        Ui.home();
        Ui.tap("Study");
        Ui.tap("奥克兰大学");
        SchoolDetailActivity school = Host.current(SchoolDetailActivity.class);
        Ui.tap("Apply");
        Ui.type(R.id.edit_name, "Wei");
        Ui.type(R.id.edit_phone, "0219998888");
        Ui.type(R.id.edit_email, "wei@mail.example");
        Ui.choose(R.id.spinner_highest_degree, "Bachelor");
        Ui.choose(R.id.spinner_degree_list, "Master");
        Ui.choose(R.id.spinner_degree_list_sub_list, "Engineering");
        Host.tap(Ui.view(school, R.id.btn_apply));
        // Submitting before any code is entered is rejected first.
        assertEquals("Please enter the verification code", Host.toast());

        Host.tap(Ui.view(school, R.id.text_sms_code));
        // A code that cannot match must be refused before the real code is tried.
        Ui.type(R.id.edit_sms_code, "x");
        Host.tap(Ui.view(school, R.id.btn_apply));
        assertEquals("The verification code is wrong or has expired", Host.toast());

        Ui.type(R.id.edit_sms_code, StubServer.smsCode("0219998888"));
        Host.tap(Ui.view(school, R.id.btn_apply));
        assertEquals("Submitted, the school will contact you soon", Host.toast());
        Host.back();
        Ui.tap("奥克兰大学");
        Ui.tap("Apply");
        // +86 appears although no dial code was chosen on this form, so it is the form's default.
        assertTrue(Ui.shown(), Ui.shown().contains("|Name|Wei|Phone|+86|0219998888|Email|wei@mail.example|Highest degree|Bachelor|Programme you apply for|Master|Engineering|"));
    }
}
