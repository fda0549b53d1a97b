INSERT INTO timecard.time_card_fact (
	company_id, employee_id, first_name, last_name, event_date,
	pay_type, regular_duration, unpaid_duration, total_paid_duration, project_id,
	project_name, labor_category_id, department_id, department_name, hourly_rate
) VALUES (
	?, ?, ?, ?, TO_DATE(?, 'MM/DD/RRRR'),
	?, ?, ?, ?, ?,
	?, ?, ?, ?, ?
)
