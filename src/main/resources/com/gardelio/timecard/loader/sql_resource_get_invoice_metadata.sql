SELECT	invoice_metadata_id, invoice_name, duns_number, requisition_number, contract_number
		, order_number, task_order_number, customer_bill_to_address, invoice_number, payment_terms
		, date_of_invoice, vendor_address, remit_to_address, remit_contract_information
		, remit_method_information, logo_location
FROM	timecard.invoice_metadata
WHERE	billing_period_id = ?
