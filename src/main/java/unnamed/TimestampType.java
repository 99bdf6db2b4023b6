/*
 * Maps Timestamp fields to a string-typed column, converting to and from Date through the base
 * date type. nextTimestamp returns the current time, moved one millisecond forward when it equals
 * the previous value.
 */
package unnamed;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class TimestampType extends BaseDateType
{
    public static final TimestampType INSTANCE;
    
    static {
        INSTANCE = new TimestampType();
    }
    
    public TimestampType() {
        super(SqlType.STRING);
    }
    
    public static TimestampType getSingleton() {
        return TimestampType.INSTANCE;
    }
    
    @Override
    public boolean isValidForField(final Field field) {
        return field.getType() == Timestamp.class;
    }
    
    @Override
    public Object nextTimestamp(final Object o) {
        final long currentTimeMillis = System.currentTimeMillis();
        Object o2;
        // Example: a previous value of 1000 ms with the clock at 1000 gives 1001, and with the
        // clock at 1005 gives 1005. A null previous value takes the clock as it is.
        if (o == null) {
            o2 = new Timestamp(currentTimeMillis);
        }
        else if (currentTimeMillis == ((Timestamp)o).getTime()) {
            o2 = new Timestamp(1L + currentTimeMillis);
        }
        else {
            o2 = new Timestamp(currentTimeMillis);
        }
        return o2;
    }
    
    @Override
    public Object resultToJava(final DatabaseConnection databaseConnection, final Object o, final int n) throws SQLException {
        return new Timestamp(((Date)super.resultToJava(databaseConnection, o, n)).getTime());
    }
    
    @Override
    public Object toSqlArg(final DatabaseConnection databaseConnection, final Object o) {
        return super.toSqlArg(databaseConnection, new Date(((Timestamp)o).getTime()));
    }
}
