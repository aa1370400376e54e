/*
 * Runs as a standalone program that writes an ORMLite table configuration file for the four model
 * classes. The database helper loads a raw resource of the same name, so the generated file serves
 * as the helper's table mapping.
 */
package com.galtanix.digital.kosovo.Utils;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.galtanix.digital.kosovo.Models.Contributors;
import com.galtanix.digital.kosovo.Models.News;
import com.galtanix.digital.kosovo.Models.Organisations;
import com.galtanix.digital.kosovo.Models.Recognitions;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigurationUtility extends OrmLiteConfigUtil {
    /**
     * Lists the same four model classes that the database helper creates tables for.
     */
    private static final Class<?>[] classes = new Class[]{Recognitions.class, News.class, Contributors.class, Organisations.class};

    // Generates the ORMLite table configuration file for the model classes
    public static void main(String[] args) throws IOException, SQLException {
        // The relative path resolves against the working directory the program is launched from.
        writeConfigFile(new File("orm_lite_configuration_file.txt"), classes);
    }
}
