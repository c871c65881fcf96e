/*
 * Plain data holder with three independent groups of string fields: department identifiers and
 * names, status values for hold, pending, working and done, and user details with their own hold,
 * pending and working numbers. Each setter stores its argument unchanged and each getter returns
 * it, with no validation or conversion.
 */
package i.sona.supplier;

public class GS_Dept_User_summary {
    String Dept_ID,MainPoint,group;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getMainPoint() {
        return MainPoint;
    }

    public void setMainPoint(String mainPoint) {
        MainPoint = mainPoint;
    }



    /**
     * Deptid and Dept are separate fields from Dept_ID, and setting one does not change the
     * others.
     */
    String Deptid,Dept;

    public String getDeptid() {
        return Deptid;
    }

    public void setDeptid(String deptid) {
        Deptid = deptid;
    }

    public String getDept() {
        return Dept;
    }

    public void setDept(String dept) {
        Dept = dept;
    }



    public String getDept_ID() {
        return Dept_ID;
    }

    /**
     * The parameter is named user_Id, but the value goes into Dept_ID; userid is set only through
     * setUserid.
     */
    public void setDept_ID(String user_Id) {
        Dept_ID = user_Id;
    }


    /**
     * Status values are kept as strings, so any numeric use needs parsing by the caller; they are
     * independent of holdNo, pendingNo and workingNo below.
     */
    String HoldValue,Pendingvalue, Workingvalue,Donevalue;

    public String getHoldValue() {
        return HoldValue;
    }

    public void setHoldValue(String holdNo) {
        HoldValue = holdNo;
    }

    public String getPendingvalue() {
        return Pendingvalue;
    }

    public void setPendingvalue(String panddingNo) {
        Pendingvalue = panddingNo;
    }

    public String getWorkingvalue() {
        return Workingvalue;
    }

    public void setWorkingvalue(String workingNo) {
        Workingvalue = workingNo;
    }

    public String getDonevalue() {
        return Donevalue;
    }

    public void setDonevalue(String doneNo) {
        Donevalue = doneNo;
    }






    /**
     * User fields; holdNo, pendingNo and workingNo have no done counterpart, unlike the status
     * values above.
     */
    String userid, username, firstname, lastname, holdNo, pendingNo, workingNo;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getHoldNo() {
        return holdNo;
    }

    public void setHoldNo(String holdNo) {
        this.holdNo = holdNo;
    }

    public String getPendingNo() {
        return pendingNo;
    }

    public void setPendingNo(String pendingNo) {
        this.pendingNo = pendingNo;
    }

    public String getWorkingNo() {
        return workingNo;
    }

    public void setWorkingNo(String workingNo) {
        this.workingNo = workingNo;
    }


}
