/*
 * Wraps one page of group read-member results from the IM SDK. When the page is set, each SDK
 * member is converted once into a GroupMemberInfo. The page's next sequence and finished flag are
 * passed straight through.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupMessageReadMembersInfo {
    private V2TIMGroupMessageReadMemberList readMembers;
    private List<GroupMemberInfo> groupMemberInfoList;

    /**
     * Needs setReadMembers to have been called first, because readMembers is null until then. The
     * same holds for isFinished.
     */
    public long getNextSeq() {
        readMembers.getMemberInfoList();
        return readMembers.getNextSeq();
    }

    public void setReadMembers(V2TIMGroupMessageReadMemberList readMembers) {
        this.readMembers = readMembers;
        // Each call replaces the list instead of appending to it, so the list only holds members
        // from the most recent page.
        groupMemberInfoList = new ArrayList<>();
        for(V2TIMGroupMemberInfo v2TIMGroupMemberInfo : readMembers.getMemberInfoList()) {
            GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
            groupMemberInfo.covertTIMGroupMemberInfo(v2TIMGroupMemberInfo);
            groupMemberInfoList.add(groupMemberInfo);
        }
    }

    public List<GroupMemberInfo> getGroupMemberInfoList() {
        return groupMemberInfoList;
    }

    public boolean isFinished(){
        return readMembers.isFinished();
    }
}
