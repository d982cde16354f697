/*
 * Contract with two operations: logCollect takes a result string and returns a boolean, possibly
 * throwing JSONException. report turns a DataReportRequest into a DataReportResult and may throw
 * InterruptedException.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReporter {
    
    public boolean logCollect(String result) throws JSONException;
    
    public DataReportResult report(DataReportRequest request) throws InterruptedException;
    
}
