/*
 * Runs DatabaseConfigurationUtility.main, which writes orm_lite_configuration_file.txt to the
 * working directory. Each of four tables must appear exactly once, and the whole file must equal
 * the shipped res/raw copy, leaving out the generated-on line. An Organisations row then goes
 * through DatabaseHelper and back, including its news array with a null element.
 */
package com.galtanix.digital.kosovo.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.Models.Organisations;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseConfigurationUtilityTest extends AppTestCase {

    /**
     * Drops the generated-on header so the two files compare equal whatever their generation time.
     */
    static String withoutDate(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replaceAll("# generated on .*\n", "");
    }

    @Test
    public void theGeneratedConfigurationIsTheShippedOneWhichTheHelperOpensWith() throws Exception {
        File generated = new File("orm_lite_configuration_file.txt");
        try {
            DatabaseConfigurationUtility.main(new String[0]);
            String configuration = withoutDate(generated);
            for (String table : new String[]{"recognitions", "news", "contributors", "organisations"}) {
                // The limit of -1 keeps trailing empty pieces, so the pieces minus one equals the
                // number of matches even at the end of the file; one match gives two pieces, so 1.
                assertEquals(1, configuration.split("tableName=" + table + "\n", -1).length - 1);
            }
            assertEquals(configuration, withoutDate(new File("src/main/res/raw/orm_lite_configuration_file.txt")));
        } finally {
            // Deleting in finally removes the generated file even when an assertion fails.
            generated.delete();
        }

        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The null element checks that the stored array keeps a missing entry as null.
        String[] news = {"Mail sent", null};
        helper.getOrganisationsRuntimeExceptionDao().create(new Organisations(7, "Example Port", "Missing", "12",
                "port", "https://www.facebook.com/port", "info@port.example", "3", "Other", "Open", news));
        Organisations stored = helper.getOrganisationsRuntimeExceptionDao().queryForId(7);
        assertEquals("Example Port", stored.getName());
        assertEquals("info@port.example", stored.getContactDetails());
        // The array is read through reflection, so the check is on the stored field itself.
        Field storedNews = Organisations.class.getDeclaredField("news");
        storedNews.setAccessible(true);
        assertArrayEquals(news, (String[]) storedNews.get(stored));
        helper.close();
    }
}
