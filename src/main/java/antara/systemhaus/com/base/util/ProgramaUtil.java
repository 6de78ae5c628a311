package antara.systemhaus.com.base.util;

/**
 * The code of this program, sent to the web service as cdPrograma.
 */
public class ProgramaUtil {

    public static final String CDPROGRAMA = "CHECK_PALLET_RECEIVE";
}
