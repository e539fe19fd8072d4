package com.quasaro.university_app.university;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SmokeTest extends JobTestBase {
    @Test
    public void loginStoresToken() throws Exception {
        assertEquals("12345", login("12345", "secret").getLoginName());
    }
}
