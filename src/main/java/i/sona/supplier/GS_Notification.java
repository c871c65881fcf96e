/*
 * Mutable data holder for one task notification entry: task number, main point, date, inserting
 * user, department and project, all kept as strings and returned unchanged.
 */
package i.sona.supplier;

public class GS_Notification {
    /**
     * Every field starts as null until its setter runs, and Date holds text, not a parsed date.
     */
    String Taskno,MainPoint,Date,Insertedbyuser,department,Project;

    public String getTaskno() {
        return Taskno;
    }

    public void setTaskno(String taskno) {
        Taskno = taskno;
    }

    public String getMainPoint() {
        return MainPoint;
    }

    public void setMainPoint(String mainPoint) {
        MainPoint = mainPoint;
    }



    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getInsertedbyuser() {
        return Insertedbyuser;
    }

    public void setInsertedbyuser(String insertedbyuser) {
        Insertedbyuser = insertedbyuser;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getProject() {
        return Project;
    }

    public void setProject(String project) {
        Project = project;
    }
}
