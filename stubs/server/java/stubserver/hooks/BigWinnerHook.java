package stubserver.hooks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Call;
import stubserver.Hook;

/**
 * Number guessing (大赢家, active of ACTIVE): first the days before today that are not drawn yet are
 * drawn (the smallest number only one employee bet wins the base prize and the day's bets, paid
 * into SCORE_LOG), then the key: proc_big_winner_info_client today's round and the user's bets,
 * proc_upload_big_winner_client a bet (flag 0 not enough points, -1 the user bet the number today
 * already, 1 taken; user_score its cost), sql_big_winner_list_client the draws of the last week.
 */
public class BigWinnerHook implements Hook {

	public Object run(Call call) throws Exception {
		draw(call);
		String key = (String) call.params.get("sqlKey");
		if ("sql_big_winner_list_client".equals(key)) {
			List<Map<String, Object>> rows = call.rows("SELECT CAST(d.BET_DATE AS VARCHAR) AS BETTIME, CAST(d.NUMBER AS VARCHAR) AS REMARK, "
					+ "e.TELPHONE AS TERMINAL_CODE, CAST(d.PRIZE AS VARCHAR) AS PRICE FROM BIG_WINNER_DRAW d LEFT JOIN EMPLOYEE e ON e.ID = d.EMPLOYEE_ID "
					+ "WHERE d.BET_DATE >= DATEADD('DAY', -7, CURRENT_DATE) ORDER BY d.BET_DATE DESC");
			call.code = rows.isEmpty() ? "01" : "00";
			return rows;
		}
		Map<String, Object> game = call.row("SELECT COST, (SELECT COALESCE(SUM(SCORE), 0) FROM SCORE_LOG WHERE EMPLOYEE_ID = :empId) AS BALANCE "
				+ "FROM ACTIVE WHERE ID = :in_active_id");
		if (game == null) {
			call.code = "01";
			return null;
		}
		if ("proc_upload_big_winner_client".equals(key)) {
			return bet(call, ((Number) game.get("COST")).intValue(), ((Number) game.get("BALANCE")).intValue());
		}
		Map<String, Object> data = call.row("SELECT CAST(a.BASE_PRIZE + COALESCE((SELECT SUM(COST) FROM BIG_WINNER_BET "
				+ "WHERE ACTIVE_ID = a.ID AND BET_DATE = CURRENT_DATE), 0) AS VARCHAR) AS integer_total, "
				+ "CAST((SELECT COALESCE(SUM(SCORE), 0) FROM SCORE_LOG WHERE EMPLOYEE_ID = :empId) AS VARCHAR) AS total_count, "
				+ "CAST(CURRENT_DATE AS VARCHAR) AS \"current_time\", CAST(a.COST AS VARCHAR) AS next_price, a.RULES AS game, "
				+ "CAST(a.MAX_NUMBER AS VARCHAR) AS max_number, a.START_TIME AS start_time, "
				+ "CASE WHEN FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm') BETWEEN a.START_TIME AND a.END_TIME THEN '1' ELSE '0' END AS flag "
				+ "FROM ACTIVE a WHERE a.ID = :in_active_id");
		data.put("LIST", call.rows("SELECT CREATED AS CREATE_DATE_TIME, CAST(NUMBER AS VARCHAR) AS REMARK FROM BIG_WINNER_BET "
				+ "WHERE ACTIVE_ID = :in_active_id AND EMPLOYEE_ID = :empId AND BET_DATE = CURRENT_DATE ORDER BY ID DESC"));
		return data;
	}

	private Map<String, Object> bet(Call call, int cost, int balance) throws Exception {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (balance < cost) {
			out.put("flag", "0");
		} else if (call.row("SELECT ID FROM BIG_WINNER_BET WHERE ACTIVE_ID = :in_active_id AND EMPLOYEE_ID = :empId "
				+ "AND BET_DATE = CURRENT_DATE AND NUMBER = CAST(:in_remark AS INT)") != null) {
			out.put("flag", "-1");
		} else {
			call.params.put("bet_cost", cost);
			call.update("INSERT INTO BIG_WINNER_BET (ACTIVE_ID, COMP_ID, EMPLOYEE_ID, NUMBER, COST) "
					+ "VALUES (:in_active_id, :compId, :empId, CAST(:in_remark AS INT), :bet_cost)");
			call.update("INSERT INTO SCORE_LOG (COMP_ID, EMPLOYEE_ID, MENU_NAME, SCORE, IN_TYPE) VALUES (:compId, :empId, '大赢家', 0 - CAST(:bet_cost AS INT), '02')");
			out.put("flag", "1");
			out.put("user_score", String.valueOf(cost));
		}
		return out;
	}

	private void draw(Call call) throws Exception {
		for (Map<String, Object> day : call.rows("SELECT b.ACTIVE_ID, CAST(b.BET_DATE AS VARCHAR) AS BET_DATE, MAX(a.BASE_PRIZE) + SUM(b.COST) AS PRIZE "
				+ "FROM BIG_WINNER_BET b JOIN ACTIVE a ON a.ID = b.ACTIVE_ID WHERE b.BET_DATE < CURRENT_DATE AND NOT EXISTS "
				+ "(SELECT 1 FROM BIG_WINNER_DRAW d WHERE d.ACTIVE_ID = b.ACTIVE_ID AND d.BET_DATE = b.BET_DATE) GROUP BY b.ACTIVE_ID, b.BET_DATE")) {
			call.params.put("draw_active", day.get("ACTIVE_ID"));
			call.params.put("draw_date", day.get("BET_DATE"));
			call.params.put("draw_prize", day.get("PRIZE"));
			Map<String, Object> winner = call.row("SELECT NUMBER, MIN(EMPLOYEE_ID) AS EMPLOYEE_ID FROM BIG_WINNER_BET "
					+ "WHERE ACTIVE_ID = :draw_active AND BET_DATE = CAST(:draw_date AS DATE) GROUP BY NUMBER HAVING COUNT(*) = 1 ORDER BY NUMBER LIMIT 1");
			call.params.put("draw_number", winner == null ? null : winner.get("NUMBER"));
			call.params.put("draw_employee", winner == null ? null : winner.get("EMPLOYEE_ID"));
			call.update("INSERT INTO BIG_WINNER_DRAW (ACTIVE_ID, BET_DATE, NUMBER, EMPLOYEE_ID, PRIZE) "
					+ "VALUES (:draw_active, CAST(:draw_date AS DATE), :draw_number, :draw_employee, :draw_prize)");
			call.update("INSERT INTO SCORE_LOG (COMP_ID, EMPLOYEE_ID, MENU_NAME, SCORE, IN_TYPE) "
					+ "SELECT COMP_ID, ID, '大赢家中奖', CAST(:draw_prize AS INT), '02' FROM EMPLOYEE WHERE ID = :draw_employee");
		}
	}
}
