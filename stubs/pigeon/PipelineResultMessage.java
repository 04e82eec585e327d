// Stand-in for the Flutter Firestore plugin's pipeline row: the document's path, its times in epoch ms and its data.
package pigeon;

import java.util.Map;

public final class PipelineResultMessage {
    public String path;
    public Long createTime;
    public Long updateTime;
    public Map<String, Object> data;
}
