SELECT		f.department_id			AS invoice_section_id
			, MAX(f.department_name)	AS invoice_section_name
FROM		timecard.time_card_fact f
JOIN		timecard.labor_category c ON c.labor_category_id = f.labor_category_id
WHERE		TO_CHAR(f.event_date, 'YYYY.MM') = ?
AND			f.pay_type IN ('Work', 'Weather-Government Closure')
GROUP BY	f.department_id
ORDER BY	f.department_id
