-- Reference rows for the sample time card files of 2019.06.

INSERT INTO timecard.labor_category (labor_category_id, labor_category_name, unit_cost, non_profit_unit_cost)
VALUES ('LC0001', 'Senior Analyst', 95.00, 80.00);
INSERT INTO timecard.labor_category (labor_category_id, labor_category_name, unit_cost, non_profit_unit_cost)
VALUES ('LC002', 'Analyst', 70.00, 60.00);
INSERT INTO timecard.labor_category (labor_category_id, labor_category_name, unit_cost, non_profit_unit_cost)
VALUES ('AO100', 'Clerk', 40.00, 35.00);

INSERT INTO timecard.invoice_metadata (
	invoice_metadata_id, billing_period_id, invoice_name, duns_number, requisition_number,
	contract_number, order_number, task_order_number, customer_bill_to_address, invoice_number,
	payment_terms, date_of_invoice, vendor_address, remit_to_address, remit_contract_information,
	remit_method_information, logo_location
) VALUES (
	'1', '2019.06', 'Sample.2019.06', '000000000', '1044806258',
	'ContractNumber1234567890', '19AQMM18F5384', 'TaskOrderNumber.1234567890',
	'Example Agency, Post Office Box 00000, Springfield, ST 00000-0000', 'XTR-06-19-1',
	'Net 10-15', '2019.07.01', 'Example Vendor, Inc., 100 Main Street, Springfield, ST 00000-0000',
	'Example Vendor, Inc., Attn: Jane Doe, 100 Main Street, Springfield, ST 00000-0000',
	'John Smith, Account Manager, accounting@vendor.example',
	'PLEASE REMIT VIA ACH', 'file:data/logo.jpg'
);
