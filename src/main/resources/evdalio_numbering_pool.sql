create table if not exists evdalio_numbering_pool (
	number_id varchar(100) primary key,
	numbering_point numeric(18,0),
	updated_date timestamp
);
