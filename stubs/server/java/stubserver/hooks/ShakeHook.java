package stubserver.hooks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Call;
import stubserver.Hook;

/**
 * Shake (摇一摇, proc_shake_client): in_flag 1 leaves the table table_id while it waits; else the user
 * takes a seat at a waiting table of the game and stake (a new one when none has room). in_id is
 * the table, or "1" when the user's points do not cover the stake. The seat that fills a table
 * plays it: each player rolls two dice, all pay the stake, the highest sum takes the stakes (ties
 * share them).
 */
public class ShakeHook implements Hook {

	public Object run(Call call) throws Exception {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if ("1".equals(call.params.get("in_flag"))) {
			call.update("DELETE FROM SHAKE_SEAT WHERE TABLE_ID = CAST(:table_id AS INT) AND EMPLOYEE_ID = :empId "
					+ "AND TABLE_ID IN (SELECT ID FROM SHAKE_TABLE WHERE STATE = '0')");
			out.put("in_id", call.params.get("table_id"));
			return out;
		}
		Map<String, Object> game = call.row("SELECT SEATS, (SELECT COALESCE(SUM(SCORE), 0) FROM SCORE_LOG WHERE EMPLOYEE_ID = :empId) AS BALANCE "
				+ "FROM ACTIVE WHERE ID = :active_id");
		if (game == null) {
			call.code = "01";
			return null;
		}
		if (((Number) game.get("BALANCE")).intValue() < Integer.parseInt(String.valueOf(call.params.get("user_score")))) {
			out.put("in_id", "1");
			return out;
		}
		String free = "SELECT MIN(t.ID) AS ID FROM SHAKE_TABLE t WHERE t.ACTIVE_ID = :active_id AND t.GAME_TYPE = :game_type "
				+ "AND t.STAKE = CAST(:user_score AS INT) AND t.STATE = '0' AND NOT EXISTS (SELECT 1 FROM SHAKE_SEAT s WHERE s.TABLE_ID = t.ID AND s.EMPLOYEE_ID = :empId)";
		if (call.row(free).get("ID") == null) {
			call.params.put("seats", game.get("SEATS"));
			call.update("INSERT INTO SHAKE_TABLE (ACTIVE_ID, GAME_TYPE, STAKE, SEATS) VALUES (:active_id, :game_type, CAST(:user_score AS INT), :seats)");
		}
		call.params.put("table", call.row(free).get("ID"));
		call.update("INSERT INTO SHAKE_SEAT (TABLE_ID, EMPLOYEE_ID) VALUES (:table, :empId)");
		if (((Number) call.row("SELECT COUNT(*) AS N FROM SHAKE_SEAT WHERE TABLE_ID = :table").get("N")).intValue()
				>= ((Number) game.get("SEATS")).intValue()) {
			play(call);
		}
		out.put("in_id", String.valueOf(call.params.get("table")));
		return out;
	}

	private void play(Call call) throws Exception {
		call.update("UPDATE SHAKE_SEAT s SET DICE1 = FLOOR(RAND() * 6) + 1, DICE2 = FLOOR(RAND() * 6) + 1, "
				+ "LAST_SCORE = (SELECT COALESCE(SUM(SCORE), 0) FROM SCORE_LOG l WHERE l.EMPLOYEE_ID = s.EMPLOYEE_ID) WHERE TABLE_ID = :table");
		call.update("INSERT INTO SCORE_LOG (COMP_ID, EMPLOYEE_ID, MENU_NAME, SCORE, IN_TYPE) SELECT e.COMP_ID, e.ID, '摇一摇', 0 - t.STAKE, '02' "
				+ "FROM SHAKE_SEAT s JOIN SHAKE_TABLE t ON t.ID = s.TABLE_ID JOIN EMPLOYEE e ON e.ID = s.EMPLOYEE_ID WHERE s.TABLE_ID = :table");
		List<Map<String, Object>> winners = call.rows("SELECT EMPLOYEE_ID FROM SHAKE_SEAT WHERE TABLE_ID = :table "
				+ "AND DICE1 + DICE2 = (SELECT MAX(DICE1 + DICE2) FROM SHAKE_SEAT WHERE TABLE_ID = :table) ORDER BY ID");
		call.params.put("share", ((Number) call.row("SELECT STAKE * SEATS AS POT FROM SHAKE_TABLE WHERE ID = :table").get("POT")).intValue() / winners.size());
		StringBuilder ids = new StringBuilder();
		for (Map<String, Object> w : winners) {
			call.params.put("winner", w.get("EMPLOYEE_ID"));
			call.update("INSERT INTO SCORE_LOG (COMP_ID, EMPLOYEE_ID, MENU_NAME, SCORE, IN_TYPE) "
					+ "SELECT COMP_ID, ID, '摇一摇赢', CAST(:share AS INT), '02' FROM EMPLOYEE WHERE ID = :winner");
			ids.append(ids.length() == 0 ? "" : ",").append(w.get("EMPLOYEE_ID"));
		}
		call.params.put("winners", ids.toString());
		call.update("UPDATE SHAKE_SEAT s SET INTEGRAL = (SELECT SUM(SCORE) FROM SCORE_LOG l WHERE l.EMPLOYEE_ID = s.EMPLOYEE_ID) WHERE TABLE_ID = :table");
		call.update("UPDATE SHAKE_TABLE SET STATE = '1', WINNER_OBJECT_ID = :winners WHERE ID = :table");
	}
}
