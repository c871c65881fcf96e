/*
 * Wraps the shared preference file "Androidkanban" to store department and project selections.
 * Every setter writes through one editor made in the constructor and commits at once, so values
 * written by one instance are visible to any other instance on the same file. Getters copy the
 * stored strings into a new HashMap, with null for keys never written. Some getters return a value
 * under a key other than the one it is stored under.
 */
package i.sona.supplier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SP_NewTask {

	SharedPreferences pref;

	SharedPreferences.Editor editor;

	Context _context;

	int PRIVATE_MODE = 0;

	/**
	 * Every instance opens the same file under this name, so all of them share the same stored
	 * values.
	 */
	private static final String PREF_NAME = "Androidkanban";

	private static final String p_to = "PassTo";
	public static final String p_to1 = "PassTo1";
	public static final String p_to2 = "PassTo2";

	public static final String department_name = "DepartmentName";
	public static final String department_id = "DepartmentId";
	public static final String Project_name="ProjectName";
	public static final String project_id = "ProjectId";
	public static final String Department="Department";


	public static final String project = "Project";
	/**
	 * The editor is created once and reused; each setter finishes with commit, which writes the
	 * file synchronously before returning.
	 */
	public SP_NewTask(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Writes to the PassTo keys only, leaving DepartmentId, DepartmentName and the project keys
	 * unchanged.
	 */
	public void Givento(String department_id,String department_name,String project_name) {
		editor.putString(p_to, department_id);
		editor.putString(p_to1, department_name);
		editor.putString(p_to2, project_name);
		editor.commit();
	}

	/**
	 * The parameters shadow the static key names, so the keys are reached through the class name;
	 * Project_name differs in case and needs no qualifier.
	 */
	public void setDepartment(String department_id,String department_name,String project_id,String project_name) {
		editor.putString(SP_NewTask.department_id, department_id);
		editor.putString(SP_NewTask.department_name, department_name);
		editor.putString(SP_NewTask.project_id, project_id);
		editor.putString(Project_name, project_name);
		editor.commit();
	}
	public void Department(String d_id,String d_name) {
		editor.putString(department_id, d_id);
		editor.putString(department_name, d_name);
		editor.commit();
	}
	public void Project(String p_id,String p_name) {
		editor.putString(project_id, p_id);
		editor.putString(Project_name, p_name);
		editor.commit();
	}

	/**
	 * Updates only the id, so a name stored earlier stays paired with the new id.
	 */
	public void Departmentid(String dept_id) {
		editor.putString(department_id, dept_id);

		editor.commit();
	}

	public void Dept_project(String dept,String Project) {
		editor.putString(department_name, dept);
		editor.putString(Project_name, Project);
		editor.commit();
	}
	/**
	 * Returns all four keys; any never written maps to null rather than being left out.
	 */
	public HashMap<String, String> getDepartment() {
		HashMap<String, String> dept = new HashMap<String, String>();
		dept.put(department_id, pref.getString(department_id, null));
		dept.put(department_name, pref.getString(department_name, null));
		dept.put(project_id, pref.getString(project_id, null));
		dept.put(Project_name, pref.getString(Project_name, null));

		return dept;
	}
	/**
	 * The project name, stored under "ProjectName", is returned under the "Project" key, so
	 * callers must look it up with SP_NewTask.project.
	 */
	public HashMap<String, String> getProject() {
		HashMap<String, String> dept = new HashMap<String, String>();
		dept.put(project_id, pref.getString(project_id, null));
		dept.put(project, pref.getString(Project_name, null));

		return dept;
	}


	public HashMap<String, String> getProjectid() {
		HashMap<String, String> dept = new HashMap<String, String>();
		dept.put(project_id, pref.getString(project_id, null));

		return dept;
	}
	/**
	 * The department name, stored under "DepartmentName", is returned under the "Department" key;
	 * the project name keeps its own key.
	 */
	public HashMap<String, String> getDept_Project() {
		HashMap<String, String> dept = new HashMap<String, String>();
		dept.put(Department, pref.getString(department_name, null));
		dept.put(Project_name, pref.getString(Project_name, null));

		return dept;
	}
}
