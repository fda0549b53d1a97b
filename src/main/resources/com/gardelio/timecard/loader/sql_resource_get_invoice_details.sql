SELECT		f.labor_category_id || ' - ' || c.labor_category_name						AS labor_category
			, f.last_name || ', ' || f.first_name || ' (' || f.employee_id || ')'		AS employee
			, SUM(CASE WHEN f.pay_type = 'Work' THEN f.total_paid_duration ELSE 0 END)	AS quantity
			, SUM(CASE WHEN f.pay_type = 'Weather-Government Closure'
					THEN f.total_paid_duration ELSE 0 END)								AS non_profit_quantity
			, c.unit_cost															AS unit_cost
			, c.non_profit_unit_cost												AS non_profit_unit_cost
FROM		timecard.time_card_fact f
JOIN		timecard.labor_category c ON c.labor_category_id = f.labor_category_id
WHERE		TO_CHAR(f.event_date, 'YYYY.MM') = ?
AND			f.department_id = ?
AND			f.pay_type IN ('Work', 'Weather-Government Closure')
GROUP BY	f.labor_category_id, c.labor_category_name, f.last_name, f.first_name, f.employee_id
			, c.unit_cost, c.non_profit_unit_cost
ORDER BY	labor_category, employee
