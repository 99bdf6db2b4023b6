/*
 * Maps java.util.Date values to the SQL DATE type, storing them as java.sql.Timestamp and turning
 * them back into Date when read. A shared INSTANCE is returned by getInstance, and the second
 * constructor binds another SqlType and class list. Default values given as text are parsed with
 * the date format from getDateFormatType.
 */
package unnamed;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

public class DateType extends BaseDataType {

    public static final DateType INSTANCE = new DateType();

    public static DateType getInstance() {
        return INSTANCE;
    }

    public DateType() {
        super(SqlType.DATE, new Class[]{Date.class });
    }

    public DateType(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    public BaseDataType.DateFormatType getDateFormatType() {
        return BaseDataType.defaultDateFormat;
    }

    @Override
    public Object readResult(DatabaseConnection databaseConnection, DatabaseResults results, int i) throws SQLException {
        // Column i is read as a Timestamp, and toJavaValue later turns it back into a Date.
        return results.getTimestamp(i);
    }

    @Override
    public boolean isArgumentRequired() {
        return true;
    }

    @Override
    public Object toSqlValue(DatabaseConnection databaseConnection, Object o) {
        // The argument must be a Date, or the cast throws. The millisecond count carries over
        // unchanged in both directions.
        Date date = (Date)o;
        return new Timestamp(date.getTime());
    }

    @Override
    public Object toJavaValue(DatabaseConnection databaseConnection, Object o, int i) {
        Timestamp timestamp = (Timestamp)o;
        return new Date(timestamp.getTime());
    }

    @Override
    public Object parseDefaultString(DatabaseConnection databaseConnection, String s) throws SQLException {
        // The format from getDateFormatType is passed, with the connection, through
        // resolveDateFormat before parsing.
        BaseDataType.DateFormatType dateFormat = BaseDataType.resolveDateFormat(databaseConnection, this.getDateFormatType());

        try {
            return new Timestamp(BaseDataType.parseDate(dateFormat, s).getTime());
        } catch (ParseException e) {
            // A ParseException is rethrown as an SQLException that keeps the cause and names both
            // the input and the format.
            throw SqlExceptions.create("Problems parsing default date string '" + s + "' using '" + dateFormat + "'", e);
        }
    }
}
