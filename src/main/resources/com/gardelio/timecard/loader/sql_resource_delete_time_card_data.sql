DELETE FROM timecard.time_card_fact
WHERE	company_id = ?
AND		TO_CHAR(event_date, 'YYYY.MM') = ?
